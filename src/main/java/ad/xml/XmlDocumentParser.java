/*
 * Builds a DOM Document from a string in the constructor; the error handler and the catch block
 * together decide which ParseError the caller sees.
 */
package ad.xml;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import ads.sdk.core.internal.util.AdLog;

/**
 * Parses an XML text; parseError tells whether document is usable. A recoverable (validity)
 * error is a schema error, a fatal one a parsing error.
 */
public class XmlDocumentParser {

    public Document document;
    public ParseError parseError = ParseError.NONE;

    public XmlDocumentParser(String xml) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // Warnings are ignored; a validity error only marks parseError and parsing continues,
            // so document is still set.
            builder.setErrorHandler(new ErrorHandler() {
                @Override
                public void warning(SAXParseException e) {
                }

                @Override
                public void error(SAXParseException e) {
                    parseError = ParseError.SCHEMA_VALIDATION_ERROR;
                }

                @Override
                public void fatalError(SAXParseException e) throws SAXParseException {
                    // Rethrowing ends builder.parse, so the catch below sets XML_PARSING_ERROR and
                    // document stays null; that replaces any earlier schema error.
                    throw e;
                }
            });
            document = builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            AdLog.warn("XML parsing error: " + e);
            parseError = ParseError.XML_PARSING_ERROR;
        }
    }

    public enum ParseError {
        NONE,
        XML_PARSING_ERROR,
        SCHEMA_VALIDATION_ERROR
    }
}
