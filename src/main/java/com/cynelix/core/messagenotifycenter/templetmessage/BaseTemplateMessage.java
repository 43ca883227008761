/*
 * Turns one MessageNotifyCenterInfo into a notification-center message. TemplateMessage's
 * constructor first calls init, which copies the ids, status, time and title and creates the two
 * image lists. It then calls xmlParseMessage if the info carries XML. xmlParseMessage reads the
 * root element through two helpers, keeping only matches whose direct parent has a given name:
 * findAttr returns one attribute of the first matching element, and findAttrList gathers the text
 * of child elements. The icon URL and icon action also pass through decodeUrl before they are
 * stored.
 */
package com.cynelix.core.messagenotifycenter.templetmessage;

import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;
import com.yy.common.mLog.LogHelper;
import com.yy.common.richtext.XmlFilter;
import com.yy.common.util.FP;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * No field here has an initializer. One added later, for example to messageImages, would run after
 * the superclass constructor has already called init and xmlParseMessage, and would wipe what they
 * stored.
 */
public class BaseTemplateMessage extends TemplateMessage {


    public long messageId;

    public long classifyId;

    public int templateId;

    public int trigger;

    public int messageStatus;

    public long messageTime;

    /**
     * Copied from info.title in init, whereas messageTitle is only ever set from the XML.
     */
    public String title; // 与messageTitle不同

    // ----以下从xml中解析出来------- start
    // 承载消息的各个字段
    public String messageTitle;
    public String messageContent;
    public String messageAction;
    public String messageDetailAction;
    public ArrayList<String> messageImages; //携带的图片
    public String messageSubContent; // 副内容
    public ArrayList<String> messageSubContentImages; // 副内容携带的图片
    public String messageIcon; // 头像
    public String messageIconAction; // 头像点击Action
    public String messageIconUid; // 头像UId


    // ----end


    public BaseTemplateMessage(MessageNotifyCenterInfo info) {
        super(info);
    }

    @Override
    public void init(MessageNotifyCenterInfo info) {
        messageId = info.messageId;
        classifyId = info.classifyId;
        templateId = info.templateId;
        trigger = info.trigger;
        messageStatus = info.messageStatus;
        messageTime = info.messageTime;
        title = info.title;
        // The lists are created here and not at declaration, because init runs inside the
        // superclass constructor. xmlParseMessage needs them non-null for its addAll calls, so
        // init must run first.
        messageImages = new ArrayList<>();
        messageSubContentImages = new ArrayList<>();
    }

    @Override
    public void xmlParseMessage(String xml) {
        // Non-XML input returns early and leaves every parsed field as init left it.
        if (!XmlFilter.isXml(xml)) {
            return;
        }
        try {
            String tempStr = xml.replaceFirst("\\u2029", "");

            Document document = XmlFilter.parseXml(tempStr);
            if (null == document) {
                return;
            }

            Element documentElement = document.getDocumentElement();

            if (null == documentElement) {
                return;
            }

            // Each lookup accepts an element only when its direct parent is named message. For
            // example, <message><messageTitle data="Hi"/></message> yields "Hi". Values that
            // FP.isEmpty rejects leave the field unchanged.
            String mtitle = findAttr(documentElement, "messageTitle", "data", "message");
            if (!FP.isEmpty(mtitle)) {
                messageTitle = mtitle;
            }

            String content = findAttr(documentElement, "messageContent", "data", "message");
            if (!FP.isEmpty(content)) {
                messageContent = content;
            }

            String subContent = findAttr(documentElement, "messageSubContent", "data", "message");
            if (!FP.isEmpty(subContent)) {
                messageSubContent = subContent;
            }

            // Sub-content images come from <img><url>…</url></img> elements whose parent is
            // messageSubContent. addAll appends, so parsing the same message twice would list each
            // URL twice.
            List<String> subContentUrls = findAttrList(documentElement, "img", "url", "messageSubContent");
            if (!FP.isEmpty(subContentUrls)) {
                messageSubContentImages.addAll(subContentUrls);
            }

            String mAction = findAttr(documentElement, "messageAction", "data", "message");
            // Unlike the other fields, the two actions are assigned even when the lookup returns
            // null, which overwrites any earlier value.
            messageAction = mAction;

            String detailAction = findAttr(documentElement, "messageDetailAction", "data", "message");
            messageDetailAction = detailAction;

            List<String> urls = findAttrList(documentElement, "messageImage", "url", "message");
            if (!FP.isEmpty(urls)) {
                messageImages.addAll(urls);
            }

            // URL, action and uid are attributes of the same messageIcon element. Only URL and
            // action are URL-decoded, so a '+' in either becomes a space, while the uid is stored
            // as read.
            String imageUrl = findAttr(documentElement, "messageIcon", "url", "message");
            if (!FP.isEmpty(imageUrl)) {
                messageIcon = decodeUrl(imageUrl);
            }

            String iconAction = findAttr(documentElement, "messageIcon", "action", "message");
            if (!FP.isEmpty(iconAction)) {
                messageIconAction = decodeUrl(iconAction);
            }

            String uid = findAttr(documentElement, "messageIcon", "uid", "message");
            if (!FP.isEmpty(uid)) {
                messageIconUid = uid;
            }
        } catch (Throwable e) {
            LogHelper.logWarn(this, "[MessageNotifyCenter].[xmlParseMessage] MSG=" + xml + ",Error=" + e);
        }
    }

    /**
     * Returns the input unchanged if UTF-8 decoding throws, for example on a malformed %-escape
     * such as "%zz".
     */
    private String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (Throwable e) {
            LogHelper.logError(this, "decode " + url + " error!", e);
        }
        return url;
    }

    /**
     * 根据指定的属性标签名字查找对应的属性节点的属性值
     */
    public String findAttr(Element documentElement, String tagName, String attrName, String parentName) {
        // getElementsByTagName searches all descendants in document order, so the first element
        // with the right parent that carries the attribute wins. The method returns null when no
        // element qualifies.
        NodeList titleNodeList = documentElement.getElementsByTagName(tagName);
        if (null != titleNodeList) {
            for (int i = 0; i < titleNodeList.getLength(); i++) {
                Node node = titleNodeList.item(i);
                if (null != node && node.getParentNode() != null && parentName.equals(node.getParentNode().getNodeName())) {
                    Node nodeValue = node.getAttributes().getNamedItem(attrName);
                    if (null != nodeValue) {
                        return nodeValue.getNodeValue();
                    }
                }
            }

        }
        return null;
    }

    /**
     * 查找并返回属性值的数组
     */
    public List<String> findAttrList(Element documentElement, String tagName, String attrName, String parentName) {

        // The result is never null; it is an empty list when nothing matches. For example, with
        // tag messageImage, child url and parent message,
        // <message><messageImage><url>a</url><url>b</url></messageImage></message> gives [a, b].
        // Children of several matching elements are concatenated in document order.
        NodeList imageUrlNodeList = documentElement.getElementsByTagName(tagName);
        List<String> urls = new ArrayList<>();
        if (null != imageUrlNodeList) {
            for (int i = 0; i < imageUrlNodeList.getLength(); i++) {
                Node node = imageUrlNodeList.item(i);
                if (null != node && node.getNodeType() == Node.ELEMENT_NODE && node.getParentNode() != null && parentName.equals(node.getParentNode().getNodeName())) {
                    NodeList childNodes = node.getChildNodes();
                    if (null != childNodes) {
                        for (int j = 0; j < childNodes.getLength(); j++) {
                            Node childNode = childNodes.item(j);
                            if (null != childNode && node.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName() != null && childNode.getNodeName().equals(attrName)) {
                                // Only the first text node is read. An empty child element has no
                                // first child and is skipped.
                                Node firstChild = childNode.getFirstChild();
                                if (null != firstChild) {
                                    // If the url element's first child is itself an element rather
                                    // than text, getNodeValue returns null and null is added to
                                    // the list.
                                    urls.add(firstChild.getNodeValue());
                                }
                            }
                        }
                    }
                }
            }
        }
        return urls;
    }

    @Override
    public String toString() {
        // title and the three messageIcon fields are left out of this text.
        return "BaseTemplateMessage{" +
                " messageId = " + messageId +
                " classifyId = " + classifyId +
                " templateId =" + templateId +
                " trigger =" + trigger +
                " messageStatus = " + messageStatus +
                " messageTime = " + messageTime +
                " messageTitle = " + messageTitle +
                " messageContent = " + messageContent +
                " messageSubContent = " + messageSubContent +
                " messageImage = " + messageImages +
                " messageSubContentImage = " + messageSubContentImages +
                " messageAction = " + messageAction +
                " messageDetailAction = " + messageDetailAction +
                "}";
    }

}
