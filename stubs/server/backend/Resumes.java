/*
 * Stands in for: the app backend's resume endpoints: add_resume, get_resume_details, mod_resume, and
 * the exchange between users: workplace, request_resume, copy_resume, open_delivery_resume_details,
 * forward_resume.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Resumes {
    private static final Set<String> FIELDS = new HashSet<>(Arrays.asList("name", "age", "gender", "degree",
            "seniority", "email", "university", "major", "evaluation", "competitive", "objective",
            "resume_portrait", "phone", "residence"));
    private static final List<String> LISTS = Arrays.asList("experiences", "educations", "projects");

    private final Store store;

    Resumes(Store store) {
        this.store = store;
    }

    void register(Map<String, Server.Handler> m) {
        m.put("add_resume", this::addResume);
        m.put("get_resume_details", this::getResume);
        m.put("mod_resume", this::modResume);
        m.put("workplace", this::workplace);
        m.put("request_resume", this::requestResume);
        m.put("copy_resume", this::copyResume);
        m.put("open_delivery_resume_details", this::openDelivery);
        m.put("forward_resume", this::forward);
    }

    private JSONObject addResume(Server.Call c) {
        Store.Resume r = new Store.Resume();
        Store.copyFields(c, r.data, FIELDS, Collections.<String>emptySet());
        r.id = store.nextId();
        r.owner = c.user.id;
        for (String list : LISTS) r.data.put(list, new JSONArray());
        r.data.put("ctime", Store.now());
        r.data.put("mtime", Store.now());
        store.resumes.put(r.id, r);
        c.user.resumeIds.add(r.id);
        JSONObject out = new JSONObject();
        out.put("resume_id", r.id);
        return out;
    }

    private JSONObject getResume(Server.Call c) {
        JSONObject data = store.ownResume(c).data;
        List<String> keys = c.paramList();
        JSONObject out = new JSONObject();
        if (keys == null) out.putAll(data);
        else for (String key : keys) if (data.containsKey(key)) out.put(key, data.get(key));
        return out;
    }

    private JSONObject modResume(Server.Call c) {
        Store.Resume r = store.ownResume(c);
        Map<String, JSONArray> edited = new HashMap<>();
        for (String list : LISTS) {
            if (c.params.containsKey(list)) {
                JSONArray copy = (JSONArray) r.data.getJSONArray(list).clone();
                Store.editList(copy, c.json(list), list);
                edited.put(list, copy);
            }
        }
        Set<String> ignored = new HashSet<>(LISTS);
        ignored.add("resume_id");
        Store.copyFields(c, r.data, FIELDS, ignored);
        r.data.putAll(edited);
        r.data.put("mtime", Store.now());
        return null;
    }

    private JSONObject workplace(Server.Call c) {
        Store.User u = store.user(c.need("owner"));
        store.visit(c.user, u);
        JSONObject p = u.profile;
        Store.Resume r = store.firstResume(u);
        JSONObject resume = r == null ? new JSONObject() : r.data;
        JSONObject out = new JSONObject();
        out.put("hr_name", p.get("name"));
        out.put("company", p.get("hr_company"));
        out.put("portrait", p.get("portrait"));
        out.put("sex", p.get("sex"));
        out.put("age", p.get("age"));
        out.put("school", p.containsKey("school") ? p.get("school") : resume.get("university"));
        out.put("education", p.containsKey("education") ? p.get("education") : resume.get("degree"));
        out.put("evaluation", resume.get("evaluation"));
        out.put("objective", resume.get("objective"));
        out.put("competitive", resume.get("competitive"));
        Store.Delivery d = store.lastDelivery(u.id, c.user.id);
        if (d != null) {
            out.put("delivery_id", d.id);
            out.put("start_time", d.time);
        } else {
            for (Store.ResumeRequest q : store.requests) {
                if (q.from.equals(c.user.id) && q.to.equals(u.id)) out.put("start_time", q.time);
            }
        }
        return out;
    }

    private JSONObject requestResume(Server.Call c) {
        Store.User u = store.user(c.need("owner"));
        if (u.id.equals(c.user.id)) throw new Server.ApiException(400, "不能向自己索要简历");
        Store.ResumeRequest q = new Store.ResumeRequest();
        q.id = store.nextId();
        q.from = c.user.id;
        q.to = u.id;
        q.time = Store.now();
        store.requests.add(q);
        JSONObject out = new JSONObject();
        out.put("request_id", q.id);
        return out;
    }

    /** A copy of the resume; it reaches everyone whose request to the caller is still open. */
    private JSONObject copyResume(Server.Call c) {
        Store.Delivery d = store.deliver(store.ownResume(c), null);
        for (Store.ResumeRequest q : store.requests) {
            if (q.to.equals(c.user.id) && q.deliveryId == null) {
                q.deliveryId = d.id;
                d.to.add(q.from);
            }
        }
        JSONObject out = new JSONObject();
        out.put("delivery_id", d.id);
        return out;
    }

    private JSONObject openDelivery(Server.Call c) {
        Store.Delivery d = store.deliveries.get(c.need("delivery_id"));
        if (d == null) throw new Server.ApiException(404, "简历不存在");
        return JSONObject.parseObject(d.resume.toJSONString());
    }

    /** No mail can be sent here: the mail is kept in the outbox (Server.outbox()). */
    private JSONObject forward(Server.Call c) {
        JSONObject mail = new JSONObject();
        mail.put("from", c.user.id);
        mail.put("email", c.need("email"));
        for (String key : new String[]{"owner", "resume_id", "delivery_id", "file"}) mail.put(key, c.str(key));
        mail.put("time", Store.now());
        store.outbox.add(mail);
        return null;
    }
}
