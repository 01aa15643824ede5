/*
 * Under the player lock, hides the player view's texture view (8 is View.GONE) and shows it again
 * (0 is VISIBLE). The progress timer posts it when the texture seems frozen, while
 * forceTextureUpdate is set.
 */
package com.smartadserver.android.library.video;

final class VisibilityToggleTask implements Runnable {
    
	VisibilityToggleTask(ProgressTimerTask progresstimertask){
		  super();
		  owner = progresstimertask;
	  }

	  @Override
	  public final void run(){
	        synchronized (owner.owner.lock) {
	            if(owner.owner.textureView != null){
	            		owner.owner.textureView.setVisibility(8);
	            		owner.owner.textureView.setVisibility(0);
	            	
	            }
	                   	        
	        }
	        
	  }
	  final ProgressTimerTask owner;
	  
}
