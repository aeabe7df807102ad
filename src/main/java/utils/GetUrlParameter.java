/*
 * Splits the query part of a URL into a name-to-value map after URL-decoding the whole string. It
 * returns an empty map when there is no '?'.
 */
package utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class GetUrlParameter {


    public static Map<String, Object> getParameter(String url){

        Map<String,Object> map = new HashMap<String, Object>();

        try {
            // Decoding before splitting means an encoded '&' or '=' inside a value becomes a
            // separator.
            url=URLDecoder.decode(url,"utf-8");
            if(url.indexOf('?')==-1){//表示无参数
                return map;
            }

            String params=url.substring(url.indexOf('?')+1);//除去最前端的?
            String[] param = params.split("&");

            for(int i=0;i<param.length;i++){
                // A parameter without '=' throws and ends the loop, keeping earlier entries:
                // "?a=1&b&c=3" yields only a=1. A repeated name keeps its last value.
                map.put(param[i].substring(0, param[i].indexOf("=")), param[i].substring(param[i].indexOf("=")+1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }
}
