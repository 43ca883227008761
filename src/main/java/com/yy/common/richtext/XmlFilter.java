/*
 * Static helpers that turn a string into a DOM Document for filters that handle XML messages.
 * parseXml first applies the quick isXml prefix check. It then builds a parser with external
 * entities and external DTD loading switched off where the parser supports those features, and it
 * returns null instead of throwing on any failure.
 */
package com.yy.common.richtext;

import com.yy.common.mLog.LogHelper;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * 用于处理xml格式的字符串
 *
 */
public abstract class XmlFilter extends BaseRichTextFilter {

    /**
     * parser xml to document, return null if the param xml is not xml format
     * or cannot be parsed.
     *
     * @param xml
     */
    public static Document parseXml(String xml) {
        // The input must start with "<?xml" and be longer than five characters, so null, "" or a
        // bare "<?xml" return null without any parsing.
        if (!isXml(xml)) {
            return null;
        }

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // getBytes encodes the string with the platform default charset.
            Document doc = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes()));
            return doc;
        } catch (Throwable t) {
            LogHelper.logInfo("XmlFilter", "parserXml error! " + t);
        }
        return null;
    }

    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            // If the parser rejects a feature, only a log line is written and parsing still goes
            // ahead without that feature.
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            LogHelper.logInfo("XmlFilter", "feature not supported: " + feature);
        }
    }

    public static boolean isXml(String xmlEntity) {
        return xmlEntity != null && xmlEntity.length() > 5
                && xmlEntity.startsWith("<?xml");
    }

}
