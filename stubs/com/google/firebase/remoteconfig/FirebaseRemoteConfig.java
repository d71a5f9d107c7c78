// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves. Only what
// the app calls; no network: the "server" holds only what a test sets.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Values read back come from the last activated fetch, else from the defaults, else "". The
 * defaults are read from an XML resource of the default FirebaseApp's context:
 * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
 */
public final class FirebaseRemoteConfig {

    /** What a fetch would get from the server; set by tests only. */
    private static final Map<String, String> serverValues = new HashMap<>();

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Test hook: the server holds value under key from now on; a null value removes the key. */
    public static void setTestValue(String key, String value) {
        if (value == null) {
            serverValues.remove(key);
        } else {
            serverValues.put(key, value);
        }
    }

    /** Replaces the defaults with the entries of the XML resource resourceId. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        defaults.clear();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext()
                .getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value);
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable remote config defaults", e);
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches the server's values and activates them; completes at once. The result says whether
     * the activated values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        boolean changed = !activated.equals(serverValues);
        activated.clear();
        activated.putAll(serverValues);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = activated.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }
}
