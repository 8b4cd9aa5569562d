/*
 * Stands in for: the app backend's account endpoints: send_captcha, login, user_info, mod_user_info
 * (profile fields and intentions), list_guest and feedback.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Accounts {
    /** Profile fields that mod_user_info sets and user_info gives back. */
    static final Set<String> PROFILE = new HashSet<>(Arrays.asList("name", "sex", "age", "height", "education",
            "income", "school", "major", "hr_company", "hr_job", "location", "portrait", "enclosure_resume",
            "resume_name", "mod_resume_time"));
    private static final Set<String> INTENTION = new HashSet<>(Arrays.asList("function", "industry", "location", "salary"));

    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void register(Map<String, Server.Handler> m) {
        m.put("send_captcha", this::sendCaptcha);
        m.put("login", this::login);
        m.put("user_info", this::userInfo);
        m.put("mod_user_info", this::modUserInfo);
        m.put("list_guest", this::listGuest);
        m.put("feedback", this::feedback);
    }

    private JSONObject sendCaptcha(Server.Call c) {
        String phone = c.need("phone");
        if (!phone.matches("\\d{11}")) throw new Server.ApiException(400, "手机号格式错误");
        String code = String.format("%04d", store.random.nextInt(10000));
        store.captchas.put(phone, code);
        System.out.println("[server] captcha for " + phone + ": " + code);
        return null;
    }

    private JSONObject login(Server.Call c) {
        String phone = c.need("account");
        String code = store.captchas.get(phone);
        if (code == null || !code.equals(c.str("captcha"))) throw new Server.ApiException(1001, "验证码错误");
        store.captchas.remove(phone);
        Store.User u = store.userByPhone.containsKey(phone) ? store.users.get(store.userByPhone.get(phone)) : null;
        if (u == null) {
            u = new Store.User();
            u.id = store.nextId();
            u.phone = phone;
            store.users.put(u.id, u);
            store.userByPhone.put(phone, u.id);
        }
        String token = store.newToken();
        store.sessions.put(token, u.id);
        JSONObject out = new JSONObject();
        out.put("token", token);
        out.put("user_id", u.id);
        JSONArray resumes = new JSONArray();
        for (String id : u.resumeIds) {
            JSONObject r = new JSONObject();
            r.put("resume_id", id);
            resumes.add(r);
        }
        out.put("resume_list", resumes);
        out.put("intentions", u.intentions.isEmpty() ? 0 : 1);
        out.put("info_guide", has(u.profile, "name") && has(u.profile, "location") ? 1 : 0);
        return out;
    }

    private static boolean has(JSONObject o, String key) {
        Object v = o.get(key);
        return v != null && !v.toString().isEmpty();
    }

    private JSONObject userInfo(Server.Call c) {
        Store.User u = store.owner(c);
        store.visit(c.user, u);
        JSONObject all = new JSONObject();
        all.putAll(u.profile);
        if (!u.intentions.isEmpty()) all.put("intentions", u.intentions);
        all.put("collect_num", String.valueOf(u.collections.size()));
        int deliveries = 0;
        for (Store.Delivery d : store.deliveries.values()) if (d.from.equals(u.id) && d.jobId != null) deliveries++;
        all.put("delivery_num", String.valueOf(deliveries));
        all.put("guest_num", String.valueOf(u.visitors.size()));
        all.put("job_num", store.publishedJobs(u.id).size());
        all.put("last_job", store.lastJob(u.id));
        List<String> keys = c.paramList();
        if (keys == null) return all;
        JSONObject out = new JSONObject();
        for (String key : keys) if (all.containsKey(key)) out.put(key, all.get(key));
        return out;
    }

    private JSONObject modUserInfo(Server.Call c) {
        Object intentions = c.json("intentions");
        JSONArray edited = null;
        if (intentions != null) {
            if (intentions instanceof JSONObject) {
                JSONObject mod = ((JSONObject) intentions).getJSONObject("mod");
                checkIntention(((JSONObject) intentions).getJSONObject("add"));
                checkIntention(mod == null ? null : mod.getJSONObject("index_dict"));
            }
            edited = (JSONArray) c.user.intentions.clone();
            Store.editList(edited, intentions, "intentions");
        }
        Store.copyFields(c, c.user.profile, PROFILE, Collections.singleton("intentions"));
        if (edited != null) {
            for (Object o : edited) {
                if (((JSONObject) o).getString("industry") == null) ((JSONObject) o).put("industry", "");
            }
            c.user.intentions.clear();
            c.user.intentions.addAll(edited);
        }
        return null;
    }

    private static void checkIntention(JSONObject i) {
        if (i == null) return;
        for (String key : i.keySet()) {
            if (!INTENTION.contains(key)) throw new Server.ApiException(400, "不支持的求职意向字段: " + key);
        }
    }

    private JSONObject listGuest(Server.Call c) {
        List<JSONObject> guests = new ArrayList<>();
        for (Map.Entry<String, Long> e : Store.newestFirst(c.user.visitors.entrySet())) {
            JSONObject p = store.users.get(e.getKey()).profile;
            JSONObject g = new JSONObject();
            g.put("user_id", e.getKey());
            g.put("visit_time", e.getValue());
            for (String key : new String[]{"name", "age", "sex", "portrait", "hr_company", "hr_job"}) {
                g.put(key, p.get(key));
            }
            guests.add(g);
        }
        return Store.page(c, guests, "guest_list");
    }

    private JSONObject feedback(Server.Call c) {
        JSONObject f = new JSONObject();
        f.put("user_id", c.user.id);
        f.put("account", c.str("account"));
        f.put("content", c.need("content"));
        f.put("time", Store.now());
        store.feedbacks.add(f);
        return null;
    }
}
