// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves. Only what
// the app calls; no network: it holds only the defaults the app sets.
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
 * Values read back come from the defaults, else "". The defaults are read from an XML resource of
 * the default FirebaseApp's context:
 * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
 */
public final class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        // The real getInstance needs an initialized default FirebaseApp; this stub first reads it
        // in setDefaultsAsync.
        return instance;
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
            // Real Remote Config logs a defaults parse error and keeps what it read, instead of
            // throwing.
            throw new IllegalArgumentException("Unreadable remote config defaults", e);
        }
        return Tasks.forResult(null);
    }

    /** Completes at once; with no server nothing new is activated, so the result is false. */
    public Task<Boolean> fetchAndActivate() {
        // The real fetchAndActivate can fail on network errors; this stub's task always succeeds.
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
