/*
 * Turns a mall link into a screen. getJumpUrl reads the path word after "com/", up to any "?", and
 * uses it to choose between a goods detail screen, fixed web pages in ShopMallWebviewActivity, the
 * goods list for a category and the live list. Any other word shows a toast. matchResult is a
 * separate helper that gathers every match of a pattern from a string.
 */
package com.bx.shopMall.util;

import android.content.Context;
import android.content.Intent;

import com.bx.shopMall.activity.GoodsListActivity;
import com.bx.shopMall.activity.activity_l.ShopLiveActivity;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.star.baselibrary.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopJumpToActivityUtil {
    /**
     * 判断是数字的正则表达式
     */
    String regEx = "[0-9]";

    public void getJumpUrl(Context context,String url,String goodsTitle){
        // An empty URL opens nothing and shows no toast.
        if(!url.equals("")){
            String type = url.substring(url.indexOf("com/") + 4);
            if(type.indexOf("?") !=-1){
                type = url.substring(url.indexOf("com/") + 4, url.indexOf("?"));
            }
            if (type.equals("detail")) {
                // Takes the first query parameter whose whole value is a number: "a1.com/detail?id=2"
                // gives "2". With no such value, or one that is not a valid int, nothing is opened.
                Matcher skuMatcher = Pattern.compile("[?&][^=&#]*=([0-9]+)(?=[&#]|$)").matcher(url);
                String reuslt = skuMatcher.find() ? skuMatcher.group(1) : "";
                // Built from an action string rather than a class, so it opens whichever activity
                // declares that action.
                Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                try {
                    intent.putExtra("sku_id", Integer.valueOf(reuslt));
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("未知字符");
                    return;
                }
                context.startActivity(intent);
            } else if (type.equals("hottopic")) {
                //热门活动
                Intent commodityTypeIntent = new Intent(context, ShopMallWebviewActivity.class);
                String hotTopicUrl = "https://shop.mall-app.example/h5/#/promotionpages/hotStyle/hotStyle";
                commodityTypeIntent.putExtra("url", hotTopicUrl);
                context.startActivity(commodityTypeIntent);
            } else if (type.equals("rankingtopic")) {
                //排行活动
                Intent commodityTypeIntent = new Intent(context, ShopMallWebviewActivity.class);
                String rankingTopicUrl = "https://shop.mall-app.example/h5/#/promotionpages/goodies/goodies";
                commodityTypeIntent.putExtra("url", rankingTopicUrl);
                context.startActivity(commodityTypeIntent);
            }else if (type.equals("category")) {
                // Expects at least two "&"-separated pieces, each read after its first "=". The
                // example above gives category_id "5" and category_level "2". With no "&" there is
                // no results[1], and reading it throws ArrayIndexOutOfBoundsException.
                String[] results = url.split("&");
                String category_id = results[0].substring(results[0].indexOf("=") + 1);
                String category_level = results[1].substring(results[1].indexOf("=") + 1);

                Intent intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("category_id", category_id);
                intent.putExtra("category_level", category_level);
                intent.putExtra("title", goodsTitle);
                intent.putExtra("isSort", true);
                context.startActivity(intent);
            }else if(type.equals("platform_coupon")){
                //优惠券Url
                Intent intent = new Intent(context, ShopMallWebviewActivity.class);
                intent.putExtra("url", "https://shop.mall-app.example/h5/#/memberpages/member/platform_coupon/platform_coupon");
                intent.putExtra("from", "user_info");
                context.startActivity(intent);
            }else if(type.equals("live_list")){
                //直播Url
                Intent intent = new Intent(context , ShopLiveActivity.class);
                context.startActivity(intent);
            }else if(type.equals("#download")){
                Intent intent = new Intent(context, ShopMallWebviewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("from", "user_info");
                context.startActivity(intent);
            } else {
                ToastUtils.showLong("未知字符");
            }
        }
    }

    /**
     * 获取Url中的数字id
     * @param pattern
     * @param str
     * @return
     */
    public static String matchResult(Pattern pattern,String str) {
        // For every find, appends the whole match groupCount()+1 times. With a pattern that has no
        // groups, such as "[0-9]", "a1b23" gives "123".
        StringBuilder stringBuilder = new StringBuilder();
        Matcher matcher = pattern.matcher(str);
        while(matcher.find()){
            for (int i = 0; i <= matcher.groupCount(); i++) {
                stringBuilder.append(matcher.group());
            }
        }
        return stringBuilder.toString();
    }
}
