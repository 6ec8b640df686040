package parser;

// A response lacks an expected part.
public class ResponseParseException extends RuntimeException {
    public ResponseParseException(String message) {
        super(message);
    }
}
