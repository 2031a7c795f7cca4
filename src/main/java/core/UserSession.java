package core;

import android.content.SharedPreferences;

/** The user session under the name the injectors and checkout use; one instance serves both names. */
public class UserSession extends session.UserSession {
    public UserSession(SharedPreferences preferences) {
        super(preferences);
    }
}
