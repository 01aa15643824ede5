/*
 * Stand-in for the AT Internet tracker (com.atinternet.tracker, not served by a registry): keeps the members
 * the app calls. Hits are not sent anywhere; each is built as a query string (screen or gesture, level 2,
 * identified visitor, custom variables), logged and kept in getHits() so a run can see what was tracked.
 */
package com.atinternet.tracker;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<String> hits = new ArrayList<>();
    private final Map<String, String> visitorParams = new LinkedHashMap<>();

    public Tracker(Context context) {
    }

    public Screens Screens() {
        return new Screens();
    }

    public Gestures Gestures() {
        return new Gestures();
    }

    public IdentifiedVisitor IdentifiedVisitor() {
        return new IdentifiedVisitor();
    }

    public CustomVars CustomVars() {
        return new CustomVars();
    }

    /** The hits built so far, oldest first. */
    public synchronized List<String> getHits() {
        return new ArrayList<>(hits);
    }

    synchronized void send(String hit) {
        StringBuilder b = new StringBuilder(hit);
        for (Map.Entry<String, String> e : visitorParams.entrySet()) b.append('&').append(e.getKey()).append('=').append(e.getValue());
        hits.add(b.toString());
        Log.d("ATInternet", b.toString());
    }

    public class Screens {
        public Screen add(String name) {
            return new Screen(name);
        }
    }

    public class Screen {
        private final String name;
        private int level2;

        Screen(String name) {
            this.name = name;
        }

        public Screen setLevel2(int level2) {
            this.level2 = level2;
            return this;
        }

        public void sendView() {
            send("type=screen&p=" + name + "&s2=" + level2);
        }
    }

    public class Gestures {
        public Gesture add(String name) {
            return new Gesture(name);
        }
    }

    public class Gesture {
        private final String name;

        Gesture(String name) {
            this.name = name;
        }

        public void sendTouch() {
            send("type=click&p=" + name + "&action=A");
        }
    }

    public class IdentifiedVisitor {
        public Tracker set(String visitorId) {
            synchronized (Tracker.this) {
                visitorParams.put("idclient", visitorId);
            }
            return Tracker.this;
        }

        public Tracker unset() {
            synchronized (Tracker.this) {
                visitorParams.remove("idclient");
            }
            return Tracker.this;
        }
    }

    public class CustomVars {
        /** Sets custom variable id (x1, x2, ... for App, f1, ... for Screen) on every later hit. */
        public CustomVar add(int id, String value, CustomVar.CustomVarType type) {
            synchronized (Tracker.this) {
                visitorParams.put((type == CustomVar.CustomVarType.App ? "x" : "f") + id, value);
            }
            return new CustomVar();
        }
    }
}
