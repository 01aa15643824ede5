/*
 * Pauses the owning player when the system reports a permanent loss of audio focus; transient
 * losses and focus gains leave playback unchanged.
 */
package com.smartadserver.android.library.video;

import android.media.AudioManager;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final PlayerView owner;

 AudioFocusListener(PlayerView owner) {
     this.owner = owner;
 }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // audio focus lost: pause playback
            owner.pause();
        }
    }
}
