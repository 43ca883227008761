/*
 * Rewrites screenshot-server HTTP image URLs into the HTTPS proxy form; ImMediaType pairs three
 * media kinds with int numbers.
 */
package com.cynelix.core.im.upload;

import java.util.regex.Pattern;

public class HttpsUrlHelper {

    public static enum ImMediaType {

        IMAGE(0), SMILE(1), AUDIO(2);

        private int number;

        ImMediaType(int number) {
            this.number = number;
        }

        public int number() {
            return number;
        }
    }

    /**
     * 将截图服务器的 http 地址转换为 https 代理地址：
     * 已是 https 地址时原样返回；可识别的 http 地址转换为代理地址；无法识别时返回 null。
     */
    public static String toHttpsUrl(String originImageUrl) {
        // rule1 matches exactly the proxy form built below, so running toHttpsUrl again on its own
        // output returns that output unchanged.
        String rule1 = "(https\\:\\/\\/screenshot-proxy\\.example\\/down_ss\\.php\\?target=[0-9a-f]\\.((dx)|(wt))imscreenshot[0-9a-f]?\\.((static-cdn)|(mirror-cdn))\\.example(\\:[0-9]+)?&uri=\\/)";
        String rule2 = "(https\\:\\/\\/outlink-files\\.example(\\:[0-9]+)?\\/)";
        if (Pattern.compile(rule1 + "|" + rule2)
                .matcher(originImageUrl).find()) return originImageUrl;//如果url已经转换为https(类型1),直接返回,不用转换
        String rule = "(http\\:\\/\\/[0-9a-f]\\.((dx)|(wt))imscreenshot[0-9a-f]?\\.((static-cdn)|(mirror-cdn))\\.example(\\:[0-9]+)?\\/)";
        //如果url是http及域名（类型2），则需要转换
        if (Pattern.compile(rule).matcher(originImageUrl).find()) {
            String domain = originImageUrl.substring("http://".length());
            String path = domain.substring(domain.indexOf("/"));
            domain = domain.substring(0, domain.indexOf("/"));
            return "https://screenshot-proxy.example/down_ss.php?target=" + domain + "&uri=" + path;
        }
        return null;
    }
}
