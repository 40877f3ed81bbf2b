/*
 * One shared list sits behind instance. activeSessions returns a copy, so a caller's changes to
 * that copy do not reach the registry, and later adds do not appear in it.
 */
package state;

import java.util.ArrayList;
import java.util.List;

import session.Session;

/**
 * The sessions that are active, shared through instance.
 */
public class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();

    private final List<Session> sessions = new ArrayList<>();

    public void add(Session session) {
        sessions.add(session);
    }

    public List<Session> activeSessions() {
        return new ArrayList<>(sessions);
    }
}
