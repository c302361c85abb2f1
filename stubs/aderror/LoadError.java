// Stand-in for the ads SDK's load error (not served).
package aderror;

public final class LoadError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
