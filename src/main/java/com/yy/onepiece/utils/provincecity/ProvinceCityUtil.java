/*
 * Reads the bundled asset provinces_citys.xml with an Android pull parser and builds a list of
 * provinces, each holding the cities nested inside its element. getInstance creates one shared
 * instance on its first call and stores the application context, which loadProvinces later uses to
 * open the asset. While parsing, two local variables hold the open province and its city list. A
 * province start tag opens them and its end tag commits them to the result.
 */
package com.yy.onepiece.utils.provincecity;

import android.content.Context;
import android.util.Xml;

import com.yy.common.mLog.LogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProvinceCityUtil {
    private static ProvinceCityUtil instance;
    /**
     * Static and set only by the first getInstance call; later calls keep the first context and
     * ignore the one they pass.
     */
    private static Context appContext;

    public static ProvinceCityUtil getInstance(Context context) {
        if(instance==null){
            instance = new ProvinceCityUtil();
            // Storing the application context ties the kept reference to the application rather
            // than to the caller's component.
            appContext = context.getApplicationContext();
        }
        return instance;
    }
    /**
     * Returns provinces in document order. If parsing or reading fails, the error is logged and
     * the provinces completed before the failure are returned, so the list may be partial or empty
     * but is never null.
     */
    public List<Province> loadProvinces(){
        List<Province> provinceList = new ArrayList<>();
        XmlPullParser xmlParse = Xml.newPullParser();
        try (InputStream in = appContext.getResources().
                getAssets().open("provinces_citys.xml")) {
            xmlParse.setInput(in,"utf-8");
            int evtType = xmlParse.getEventType();
            Province province = null;
            List<City> cityList = null;
            while (evtType!=XmlPullParser.END_DOCUMENT){
                switch (evtType){
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        String tag  = xmlParse.getName();
                        // Tag names match case-insensitively. For example, a province element with
                        // id 1 that contains two city elements yields one Province whose list
                        // holds two City objects.
                        if(tag.equalsIgnoreCase("province")){
                            province = new Province();
                            province.setId(xmlParse.getAttributeValue(null,"id"));
                            province.setName(xmlParse.getAttributeValue(null,"name"));
                            cityList = new ArrayList<>();
                        }else if(province!=null){
                            if(tag.equalsIgnoreCase("city")){
                                City city = new City();
                                city.setId(xmlParse.getAttributeValue(null,"id"));
                                city.setName(xmlParse.getAttributeValue(null,"name"));
                                cityList.add(city);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only a province end tag commits the province. Resetting both variables
                        // makes stray city tags be ignored until the next province opens.
                        if(xmlParse.getName().equalsIgnoreCase("province")){
                            province.setCityList(cityList);
                            provinceList.add(province);
                            province = null;
                            cityList = null;
                        }
                        break;
                }
                // Without this advance the loop would never reach END_DOCUMENT.
                evtType = xmlParse.next();
            }
        } catch (XmlPullParserException e) {
            LogHelper.logError("dev","ProvinceCityUtil xmlParse: ", e);
        } catch (IOException e) {
            LogHelper.logError("dev","ProvinceCityUtil io: ", e);
        }
        return provinceList;
    }

}
