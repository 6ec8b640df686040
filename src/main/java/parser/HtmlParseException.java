package parser;

// A marker is missing from a page (thrown by CardStyler's text helpers).
public class HtmlParseException extends ResponseParseException {
    public HtmlParseException(String message) {
        super(message);
    }
}
