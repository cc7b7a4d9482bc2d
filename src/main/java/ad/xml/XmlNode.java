package ad.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.List;

import ads.sdk.core.internal.util.AdLog;

public class XmlNode {

    public final Node node;

    public XmlNode(Node node) {
        this.node = node;
    }

    /**
     * "" when the attribute is missing.
     */
    public String getAttribute(String name) {
        return node instanceof Element ? ((Element) node).getAttribute(name) : "";
    }

    public String getText() {
        return node.getTextContent().trim();
    }

    /**
     * The text of the first node at xpath, or "".
     */
    public String selectText(String xpath) {
        List<XmlNode> nodes = AdLog.selectNodes(xpath, node);
        return nodes.isEmpty() ? "" : nodes.get(0).getText();
    }
}
