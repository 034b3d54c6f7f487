package app.login;

/**
 * EventBus event posted after a login has stored the new token.
 */
public final class LoginEvent {
}
