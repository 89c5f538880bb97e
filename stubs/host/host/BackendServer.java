// Stand-in for the app's REST backend (mvc/rest/*), which can't be had here: a MockWebServer on
// 127.0.0.1 whose dispatcher answers every ApiService call from stubs/data/backend.json.
package host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Form POSTs in, JSON {respCode, respDesc, result | results} out. Lists are paged (pageNo from 1,
 * 0 meaning the first page; pageSize 10 unless given). A call that needs a partyId and has none
 * answers 1100 (UNLOGIN); an unknown partyId or uuid answers 1001 (FAILURE).
 */
public class BackendServer extends Dispatcher {

    private static final int OK = 0;
    private static final int FAILURE = 1001;
    private static final int UNLOGIN = 1100;

    private final MockWebServer server = new MockWebServer();
    /**
     * The data, read anew by reload(); a caller may change it in place.
     */
    public JSONObject data;
    /**
     * How many messages each "from>to" pair has uploaded since its last delete.
     */
    public final Map<String, Integer> uploads = new HashMap<>();

    public BackendServer() {
        reload();
        server.setDispatcher(this);
    }

    public void reload() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        uploads.clear();
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /**
     * The base URL to point the app's API setting at.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        Map<String, String> form = parseForm(request.getBody().readUtf8());
        String path = request.getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        JSONObject user = null;
        if (call.equals("get-user") || call.equals("my-friends") || call.equals("find-visitor-list")
                || call.equals("get-collections") || call.equals("get-products") || call.equals("get-jobs")) {
            String partyId = form.get("partyId");
            if (partyId == null || partyId.isEmpty()) {
                return answer(UNLOGIN, "请先登录", null, null);
            }
            user = find(data.getJSONArray("users"), "partyId", partyId);
            if (user == null) {
                return answer(FAILURE, "用户不存在", null, null);
            }
        }
        switch (call) {
            case "get-user":
                return answer(OK, "success", renamed(user, "partyId", "partyId", "nickName", "nickName", "mobile", "mobile"), null);
            case "my-friends":
                return answer(OK, "success", null, renamed(lookup(user.getJSONArray("friends"), "users", "partyId"),
                        "friendRealName", "realName", "friendNickName", "nickName", "jiGuangUserName", "userName"));
            case "find-visitor-list":
                return answer(OK, "success", null, page(renamed(lookup(user.getJSONArray("visitors"), "users", "partyId"),
                        "nickName", "nickName", "userName", "userName"), form));
            case "find-bulletin-list":
                return answer(OK, "success", null, page(data.getJSONArray("notices"), form));
            case "get-bulletin": {
                JSONObject notice = find(data.getJSONArray("notices"), "id", form.get("uuid"));
                return notice == null ? answer(FAILURE, "公告不存在", null, null) : answer(OK, "success", notice, null);
            }
            case "get-new-bulletin": {
                JSONArray notices = data.getJSONArray("notices");
                if (notices.isEmpty()) {
                    return answer(FAILURE, "暂无公告", null, null);
                }
                JSONObject latest = (JSONObject) notices.getJSONObject(0).clone();
                latest.put("totalCount", String.valueOf(notices.size()));
                return answer(OK, "success", latest, null);
            }
            case "get-apk-version":
                return answer(OK, "success", data.getJSONObject("version"), null);
            case "get-collections":
                return answer(OK, "success", null, page(lookup(user.getJSONArray("favourites"), "products", "id"), form));
            case "get-products":
                return answer(OK, "success", null, page(data.getJSONArray("products"), form));
            case "get-jobs":
                return answer(OK, "success", null, page(data.getJSONArray("jobs"), form));
            case "upload-message":
            case "delete-message": {
                String from = form.get("fromUserName");
                if (from == null || from.isEmpty()) {
                    return answer(UNLOGIN, "请先登录", null, null);
                }
                String pair = from + ">" + form.get("toUserName");
                if (call.equals("upload-message")) {
                    uploads.merge(pair, 1, Integer::sum);
                } else {
                    uploads.remove(pair);
                }
                JSONObject common = new JSONObject();
                common.put("code", OK);
                common.put("msg", "success");
                return answer(OK, "success", common, null);
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /**
     * The fields of a stored entry under the names the app reads: pairs of (answer name, stored
     * name).
     */
    private static JSONObject renamed(JSONObject entry, String... names) {
        JSONObject answer = new JSONObject();
        for (int i = 0; i < names.length; i += 2) {
            answer.put(names[i], entry.getString(names[i + 1]));
        }
        return answer;
    }

    private static JSONArray renamed(JSONArray entries, String... names) {
        JSONArray answers = new JSONArray();
        for (Object entry : entries) {
            answers.add(renamed((JSONObject) entry, names));
        }
        return answers;
    }

    /**
     * The entries of the named table whose key is one of ids, in the order of ids.
     */
    private JSONArray lookup(JSONArray ids, String table, String key) {
        JSONArray found = new JSONArray();
        for (Object id : ids) {
            found.add(find(data.getJSONArray(table), key, (String) id));
        }
        return found;
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray page(JSONArray all, Map<String, String> form) {
        int pageNo = Math.max(1, parseInt(form.get("pageNo"), 1));
        int pageSize = parseInt(form.get("pageSize"), 10);
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return new JSONArray(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static int parseInt(String value, int fallback) {
        return value == null ? fallback : Integer.parseInt(value);
    }

    private static MockResponse answer(int code, String desc, Object result, Object results) {
        JSONObject body = new JSONObject();
        body.put("respCode", code);
        body.put("respDesc", desc);
        body.put("result", result);
        body.put("results", results);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toJSONString());
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return form;
    }
}
