/*
 * Stand-in for the peer server's sign-in service (its JAAS login), which can't be had here.
 * It asks the CallbackHandler for a name and a password, accepts them as they are, and puts a
 * JAASPrincipal of that name into the Subject. Configured by stubs/jaas.config.
 */
package stubs.login;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.mortbay.jaas.JAASPrincipal;

public class AcceptAllLoginModule implements LoginModule {
    private Subject subject;
    private CallbackHandler handler;
    private JAASPrincipal principal;
    private String name;

    public void initialize(Subject subject, CallbackHandler handler, Map sharedState, Map options) {
        this.subject = subject;
        this.handler = handler;
    }

    public boolean login() throws LoginException {
        NameCallback nameCallback = new NameCallback("name: ");
        PasswordCallback passwordCallback = new PasswordCallback("password: ", false);
        try {
            handler.handle(new Callback[] { nameCallback, passwordCallback });
        } catch (Exception ex) {
            throw new LoginException(ex.toString());
        }
        name = nameCallback.getName();
        if (name == null || name.length() == 0) {
            throw new LoginException("No user name");
        }
        return true;
    }

    public boolean commit() {
        principal = new JAASPrincipal(name);
        subject.getPrincipals().add(principal);
        return true;
    }

    public boolean abort() {
        name = null;
        return true;
    }

    public boolean logout() {
        if (principal != null) {
            subject.getPrincipals().remove(principal);
            principal = null;
        }
        return true;
    }
}
