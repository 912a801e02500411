/*
 * Turns response bodies into entities, lists and flags. Every parser reads the body as a
 * JSONObject and then calls extractData or extractArray, which return "data" only when "code"
 * equals 1 and null otherwise. Fields are then mapped through GsonUtils or by hand. Parse errors
 * are printed, and each method then returns null, an empty result or false, depending on the
 * method. The vote methods also show toasts on the given context, so they need a context that can
 * show one.
 */
package com.android.torvero.app.api;

import android.content.Context;
import android.widget.Toast;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.AccountEntity;
import com.android.torvero.app.entity.AllImageList;
import com.android.torvero.app.entity.AppEntity;
import com.android.torvero.app.entity.CallEntity;
import com.android.torvero.app.entity.CallList;
import com.android.torvero.app.entity.ChatEntity;
import com.android.torvero.app.entity.ChatList;
import com.android.torvero.app.entity.ComEntity;
import com.android.torvero.app.entity.CompanyIntro;
import com.android.torvero.app.entity.ConfigEntity;
import com.android.torvero.app.entity.ImageEntity;
import com.android.torvero.app.entity.ImageList;
import com.android.torvero.app.entity.NewsDetailEntity;
import com.android.torvero.app.entity.NewsEntity;
import com.android.torvero.app.entity.NewsItemEntity;
import com.android.torvero.app.entity.PushEntity;
import com.android.torvero.app.entity.TypeEntity;
import com.android.torvero.app.entity.VersionEntity;
import com.android.torvero.app.entity.VoteEntity;
import com.android.torvero.app.util.GsonUtils;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.ToastUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles JSON parsing from API responses.
 */
public final class ResponseParser {

    // ==================== Version ====================

    public static VersionEntity parseVersion(String body) {
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                VersionEntity entity = (VersionEntity) GsonUtils.fromJson(json.toString(), VersionEntity.class);
                if (entity != null && entity.getUpdateurl() != null) {
                    entity.setUpdateurl(URLDecoder.decode(entity.getUpdateurl()));
                }
                return entity;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // ==================== Vote ====================

    public static boolean handleVoteResult(Context context, String body) {
        // Returns true only when a data object is present and has no "errormessage". A message
        // found there is shown as a toast and the method returns false; when code isn't 1 it
        // returns false with no toast.
        boolean success = false;
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                if (!json.has("errormessage")) {
                    success = true;
                    ToastUtil.showToast(context, "投票成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(context, json.getString("errormessage"), Toast.LENGTH_SHORT);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Returns "" when data is absent or lacks "verify", since the JSONException is caught.
     */
    public static String parseVerify(String body) {
        String verify = "";
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                verify = json.getString("verify");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return verify;
    }

    /**
     * Each option becomes a VoteEntity that carries its own count and the shared "totalcount" from
     * the data object.
     */
    public static ArrayList parseVoteOptions(Context context, String body) {
        ArrayList list = new ArrayList();
        try {
            JSONObject response = new JSONObject(body);
            JSONObject json = extractData(response);
            if (json != null) {
                // With no "options" key the list comes back empty and no toast is shown.
                if (!json.has("options")) {
                    return list;
                }
                JSONArray options = json.getJSONArray("options");
                // base tracks the largest option count and never drops below 1.
                int base = 1;
                for (int i = 0; i < options.length(); i++) {
                    JSONObject opt = options.getJSONObject(i);
                    VoteEntity vote = new VoteEntity();
                    vote.setId(opt.getString("id"));
                    // A missing field on any option throws here or below, which ends both loops;
                    // options already added are returned without a baseNum.
                    vote.setTotalnum(json.getInt("totalcount"));
                    if (opt.getInt("count") > base) {
                        base = opt.getInt("count");
                    }
                    vote.setNum(opt.getInt("count"));
                    vote.setVtitle(opt.getString("value"));
                    list.add(vote);
                }
                // Integer arithmetic, left to right: base 2000 on a 720-pixel screen gives
                // 2000/720=2, 2*2=4, 4/3=1. Base 300 gives 0, which is replaced by 1, so baseNum
                // is always at least 1.
                for (int i = 0; i < list.size(); i++) {
                    ((VoteEntity) list.get(i)).setBaseNum(base / ScreenUtil.getScreenWidth(context) * 2 / 3 == 0 ? 1
                            : base / ScreenUtil.getScreenWidth(context) * 2 / 3);
                }
            } else {
                // When code isn't 1, the top-level "message" is shown; if it is missing, the
                // exception is caught and the empty list is returned.
                ToastUtil.showToast(context, response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // ==================== News ====================

    public static NewsEntity parseNews(String body) {
        // Never returns null. The three setters are called only when the data object is present
        // and parses without error, and each absent key yields an empty list.
        NewsEntity news = new NewsEntity();
        ArrayList imgItems = new ArrayList();
        ArrayList listItems = new ArrayList();
        ArrayList typeList = new ArrayList();
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                if (json.has("imgitem")) {
                    imgItems = new ArrayList();
                    JSONArray arr = json.getJSONArray("imgitem");
                    for (int i = 0; i < arr.length(); i++) {
                        NewsItemEntity item = (NewsItemEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), NewsItemEntity.class);
                        imgItems.add(item);
                    }
                }
                if (json.has("listitem")) {
                    listItems = new ArrayList();
                    JSONArray arr = json.getJSONArray("listitem");
                    for (int i = 0; i < arr.length(); i++) {
                        NewsItemEntity item = (NewsItemEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), NewsItemEntity.class);
                        // Every "platform/" in litpic is removed and ApiConstants.apiHost is
                        // prepended, so "platform/a.jpg" becomes apiHost + "a.jpg". An item
                        // without a picture keeps none.
                        if (item.getLitpic() != null) {
                            item.setLitpic(ApiConstants.apiHost + item.getLitpic().replace("platform/", ""));
                        }
                        listItems.add(item);
                    }
                }
                if (json.has("typelist")) {
                    typeList = new ArrayList();
                    JSONArray arr = json.getJSONArray("typelist");
                    for (int i = 0; i < arr.length(); i++) {
                        TypeEntity type = (TypeEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), TypeEntity.class);
                        typeList.add(type);
                    }
                }
                news.setImgitem(imgItems);
                news.setListitem(listItems);
                news.setTypelist(typeList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return news;
    }

    /**
     * Catches any Exception rather than only JSONException, so any failure thrown here returns
     * null.
     */
    public static NewsDetailEntity parseNewsDetail(String body) {
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                return (NewsDetailEntity) GsonUtils.fromJson(json.toString(), NewsDetailEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty list when data is not an array or code isn't 1; a bad element stops parsing
     * and keeps the earlier items.
     */
    public static ArrayList parseNewsItems(String body) {
        ArrayList list = new ArrayList();
        try {
            JSONArray arr = extractArray(new JSONObject(body));
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    NewsItemEntity item = (NewsItemEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), NewsItemEntity.class);
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // ==================== Comments ====================

    public static ArrayList parseComments(String body) {
        // Maps aid, username, msg, dtime, good and icon onto id, name, content, date, dingnum and icon. A
        // missing field stops parsing, and comments read before it are kept.
        ArrayList list = new ArrayList();
        try {
            JSONArray arr = extractArray(new JSONObject(body));
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    ComEntity com = new ComEntity();
                    com.setId(item.getString("aid"));
                    com.setName(item.getString("username"));
                    com.setContent(item.getString("msg"));
                    com.setDate(item.getString("dtime"));
                    com.setDingnum(item.getString("good"));
                    // "icon" is the one optional field; a comment without it is still added.
                    if (item.has("icon")) {
                        com.setIcon(item.getString("icon"));
                    }
                    list.add(com);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * True for code 1 with an array "data", even an empty one; object data or a non-JSON body
     * gives false.
     */
    public static boolean hasData(String body) {
        boolean has = false;
        try {
            JSONArray arr = extractArray(new JSONObject(body));
            if (arr != null) {
                has = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return has;
    }

    // ==================== Company ====================

    public static CompanyIntro parseCompanyIntro(String body) {
        // Returns null unless code is 1 and data is an object.
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                return (CompanyIntro) GsonUtils.fromJson(json.toString(), CompanyIntro.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // ==================== Calls ====================

    public static CallList parseCallList(String body) {
        // Null signals failure; an empty data array still yields a CallList with an empty list.
        try {
            JSONArray arr = extractArray(new JSONObject(body));
            if (arr != null) {
                ArrayList calls = new ArrayList();
                for (int i = 0; i < arr.length(); i++) {
                    CallEntity call = (CallEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), CallEntity.class);
                    calls.add(call);
                }
                CallList result = new CallList();
                result.setData(calls);
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // ==================== App List ====================

    public static HashMap parseAppList(String body) {
        // "applist" is required, and without it null is returned. "state" is stored under "app"
        // and "coffee" under its own key, each defaulting to "0". For example,
        // {"applist":[],"state":"2"} gives an empty list, app "2" and coffee "0".
        HashMap result = new HashMap();
        ArrayList list = new ArrayList();
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                JSONArray arr = json.getJSONArray("applist");
                for (int i = 0; i < arr.length(); i++) {
                    AppEntity app = (AppEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), AppEntity.class);
                    list.add(app);
                }
                result.put("list", list);
                if (json.has("state")) {
                    result.put("app", json.getString("state"));
                } else {
                    result.put("app", "0");
                }
                if (json.has("coffee")) {
                    result.put("coffee", json.getString("coffee"));
                } else {
                    result.put("coffee", "0");
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // ==================== Image List ====================

    public static ImageList parseImageList(String body) {
        // When the data object is present, a non-null ImageList is returned, with an empty list
        // for each absent key.
        ArrayList images = new ArrayList();
        ArrayList types = new ArrayList();
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                if (json.has("imagelist")) {
                    JSONArray arr = json.getJSONArray("imagelist");
                    for (int i = 0; i < arr.length(); i++) {
                        ImageEntity img = (ImageEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), ImageEntity.class);
                        images.add(img);
                    }
                }
                if (json.has("typelist")) {
                    JSONArray arr = json.getJSONArray("typelist");
                    for (int i = 0; i < arr.length(); i++) {
                        TypeEntity type = (TypeEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), TypeEntity.class);
                        types.add(type);
                    }
                }
                ImageList result = new ImageList();
                result.setImagelist(images);
                result.setTypelist(types);
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "imagelist" is an array of arrays, and each inner array becomes its own ArrayList inside
     * allImages. Each setter runs only when its key is present, and any parse error returns null
     * instead of the partly filled result.
     */
    public static AllImageList parseAllImages(String body) {
        AllImageList result = new AllImageList();
        ArrayList allImages = new ArrayList();
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                ArrayList types = new ArrayList();
                if (json.has("imagelist")) {
                    JSONArray arr = json.getJSONArray("imagelist");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONArray nested = arr.getJSONArray(i);
                        ArrayList nestedList = new ArrayList();
                        for (int j = 0; j < nested.length(); j++) {
                            ImageEntity img = (ImageEntity) GsonUtils.fromJson(nested.getJSONObject(j).toString(), ImageEntity.class);
                            nestedList.add(img);
                        }
                        allImages.add(nestedList);
                    }
                    result.setImagelist(allImages);
                }
                if (json.has("typelist")) {
                    JSONArray arr = json.getJSONArray("typelist");
                    for (int i = 0; i < arr.length(); i++) {
                        TypeEntity type = (TypeEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), TypeEntity.class);
                        types.add(type);
                    }
                    result.setTypelist(types);
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the "murl" string of each entry is kept. A missing "musiclist" or "murl" returns null,
     * not a partial list.
     */
    public static ArrayList parseMusicUrls(String body) {
        ArrayList urls = new ArrayList();
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                JSONArray arr = json.getJSONArray("musiclist");
                for (int i = 0; i < arr.length(); i++) {
                    urls.add(arr.getJSONObject(i).getString("murl"));
                }
                return urls;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // ==================== Chat / Account ====================

    public static ChatList parseChatList(String body) {
        // Null when data is not an array; each element is mapped to a ChatEntity through
        // GsonUtils.
        try {
            JSONArray arr = extractArray(new JSONObject(body));
            if (arr != null) {
                ArrayList messages = new ArrayList();
                for (int i = 0; i < arr.length(); i++) {
                    ChatEntity msg = (ChatEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), ChatEntity.class);
                    messages.add(msg);
                }
                ChatList result = new ChatList();
                result.setData(messages);
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null unless code is 1 and data is an object.
     */
    public static AccountEntity parseAccount(String body) {
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                return (AccountEntity) GsonUtils.fromJson(json.toString(), AccountEntity.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null unless code is 1 and data is an object.
     */
    public static ConfigEntity parseConfig(String body) {
        try {
            JSONObject json = extractData(new JSONObject(body));
            if (json != null) {
                return (ConfigEntity) GsonUtils.fromJson(json.toString(), ConfigEntity.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike parseNewsItems, this returns null rather than an empty list when data is not an
     * array.
     */
    public static ArrayList parsePushList(String body) {
        ArrayList result = new ArrayList();
        try {
            JSONArray arr = extractArray(new JSONObject(body));
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    PushEntity push = (PushEntity) GsonUtils.fromJson(arr.getJSONObject(i).toString(), PushEntity.class);
                    result.add(push);
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // ==================== Helpers ====================

    private static JSONArray extractArray(JSONObject json) {
        // A non-numeric code or a "data" that is not an array throws JSONException, which is
        // caught here, so the method returns null and never throws it.
        JSONArray arr = null;
        try {
            if (json.has("code") && json.getInt("code") == 1) {
                arr = json.getJSONArray("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * Same rule as extractArray but for object data; array data makes getJSONObject throw, which
     * yields null.
     */
    private static JSONObject extractData(JSONObject json) {
        JSONObject data = null;
        try {
            if (json.has("code") && json.getInt("code") == 1) {
                data = json.getJSONObject("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * extractArray catches its own JSONException, so object data returns null there and gives
     * false. The inner catch is reached only for other exception types.
     */
    public static boolean isResponseValid(String body) {
        boolean valid = false;
        try {
            JSONObject json = new JSONObject(body);
            try {
                valid = extractArray(json) != null;
            } catch (Exception e) {
                valid = extractData(json) != null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valid;
    }
}
