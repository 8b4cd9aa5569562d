/*
 * Stands in for: the app backend's database. Everything lives in memory; callers hold the lock of
 * the Store object (Server.call does) while they read or change it.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    /** Channel of jobs posted in the app, as the client names it. */
    static final String CHANNEL = "beichoo_app";

    static class User {
        String id;
        String phone;
        final JSONObject profile = new JSONObject();
        final JSONArray intentions = new JSONArray();
        final List<String> resumeIds = new ArrayList<>();
        /** collected job ids, oldest first */
        final LinkedHashSet<String> collections = new LinkedHashSet<>();
        /** visitor id -> last visit (seconds), oldest first */
        final LinkedHashMap<String, Long> visitors = new LinkedHashMap<>();
    }

    static class Resume {
        String id;
        String owner;
        final JSONObject data = new JSONObject();
    }

    static class Company {
        final JSONObject data = new JSONObject();
        /** entries [url, text] */
        final JSONArray environment = new JSONArray();
    }

    static class Job {
        String id;
        String owner;
        String status;
        long seq;
        final JSONObject data = new JSONObject();
    }

    /** A frozen copy of a resume, made by delivery_resume or copy_resume. */
    static class Delivery {
        String id;
        String from;
        String resumeId;
        String jobId;
        long time;
        long seq;
        final Set<String> to = new LinkedHashSet<>();
        JSONObject resume;
    }

    static class ResumeRequest {
        String id;
        String from;
        String to;
        long time;
        String deliveryId;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> userByPhone = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Resume> resumes = new LinkedHashMap<>();
    final Map<String, Company> companies = new HashMap<>();
    final Map<String, Job> jobs = new LinkedHashMap<>();
    final Map<String, Delivery> deliveries = new LinkedHashMap<>();
    final List<ResumeRequest> requests = new ArrayList<>();
    final List<JSONObject> outbox = new ArrayList<>();
    final List<JSONObject> feedbacks = new ArrayList<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    String nextId() {
        return String.valueOf(++seq);
    }

    long nextSeq() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    User userByToken(String token) {
        String id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) throw new Server.ApiException(404, "用户不存在");
        return u;
    }

    /** The user that owner names, or the caller when owner is absent or empty. */
    User owner(Server.Call call) {
        return call.has("owner") ? user(call.str("owner")) : call.user;
    }

    Company company(String owner) {
        Company c = companies.get(owner);
        if (c == null) {
            c = new Company();
            companies.put(owner, c);
        }
        return c;
    }

    Resume ownResume(Server.Call call) {
        Resume r = resumes.get(call.need("resume_id"));
        if (r == null) throw new Server.ApiException(404, "简历不存在");
        if (!r.owner.equals(call.user.id)) throw new Server.ApiException(403, "不是你的简历");
        return r;
    }

    /** The caller's first resume, or null. */
    Resume firstResume(User u) {
        return u.resumeIds.isEmpty() ? null : resumes.get(u.resumeIds.get(0));
    }

    Job job(String jobId) {
        Job j = jobs.get(jobId);
        if (j == null) throw new Server.ApiException(404, "职位不存在");
        return j;
    }

    /** The global id of a job, as lists and details give it. */
    static String globalId(Job j) {
        return CHANNEL + "|" + j.owner + "|" + j.id;
    }

    /** Finds a job by job_id, or by a global id in either form the client builds. */
    Job findJob(String jobId, String id) {
        if (jobId != null && jobs.containsKey(jobId)) return jobs.get(jobId);
        if (id != null) {
            for (Job j : jobs.values()) {
                if (id.equals(globalId(j)) || id.equals("beichoo|" + j.owner + j.id) || id.equals(j.id)) return j;
            }
        }
        throw new Server.ApiException(404, "职位不存在");
    }

    List<Job> publishedJobs(String owner) {
        List<Job> list = new ArrayList<>();
        for (Job j : jobs.values()) if (j.owner.equals(owner) && "published".equals(j.status)) list.add(j);
        return list;
    }

    /** Name of the owner's newest published job, or null. */
    String lastJob(String owner) {
        List<Job> list = publishedJobs(owner);
        return list.isEmpty() ? null : list.get(list.size() - 1).data.getString("name");
    }

    /** The job as JobDetails / MyJobDetails read it, seen by viewer. */
    JSONObject jobView(Job j, User viewer) {
        JSONObject v = new JSONObject();
        v.putAll(j.data);
        v.put("id", globalId(j));
        v.put("job_id", j.id);
        v.put("user_id", j.owner);
        v.put("channel", CHANNEL);
        v.put("company_url", CHANNEL + j.owner);
        v.put("status", j.status);
        if (!v.containsKey("info")) v.put("info", "");
        Company c = companies.get(j.owner);
        if (c != null) {
            v.put("logo", c.data.getString("logo"));
            v.put("welfare", c.data.getString("welfare"));
        }
        JSONObject hr = users.get(j.owner).profile;
        v.put("hr_name", hr.getString("name"));
        v.put("hr_company", hr.getString("hr_company"));
        v.put("hr_job", hr.getString("hr_job"));
        v.put("portrait", hr.getString("portrait"));
        v.put("collect", viewer != null && viewer.collections.contains(j.id) ? 1 : 0);
        v.put("delivery_status", viewer != null && deliveredTo(viewer.id, j.id) ? 1 : 0);
        return v;
    }

    boolean deliveredTo(String userId, String jobId) {
        for (Delivery d : deliveries.values()) if (userId.equals(d.from) && jobId.equals(d.jobId)) return true;
        return false;
    }

    /** A frozen copy of the resume, sent by its owner. */
    Delivery deliver(Resume r, String jobId) {
        Delivery d = new Delivery();
        d.id = nextId();
        d.seq = nextSeq();
        d.from = r.owner;
        d.resumeId = r.id;
        d.jobId = jobId;
        d.time = now();
        d.resume = JSONObject.parseObject(r.data.toJSONString());
        deliveries.put(d.id, d);
        return d;
    }

    /** The newest delivery that from made to reader, or null. */
    Delivery lastDelivery(String from, String reader) {
        Delivery last = null;
        for (Delivery d : deliveries.values()) if (d.from.equals(from) && d.to.contains(reader)) last = d;
        return last;
    }

    void visit(User visitor, User visited) {
        if (visitor.id.equals(visited.id)) return;
        visited.visitors.remove(visitor.id);
        visited.visitors.put(visitor.id, now());
    }

    /** Puts max_page and one 1-based page of items under listKey. */
    static JSONObject page(Server.Call call, List<?> items, String listKey) {
        int size = Math.max(1, call.integer("pagesize", 10));
        int page = Math.max(1, call.integer("page", 1));
        JSONObject out = new JSONObject();
        out.put("max_page", Math.max(1, (items.size() + size - 1) / size));
        int from = Math.min(items.size(), (page - 1) * size);
        out.put(listKey, new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
        return out;
    }

    static <T> List<T> newestFirst(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T t : items) list.add(t);
        Collections.reverse(list);
        return list;
    }

    /** Copies the allowed keys of params into target; other keys are left alone. */
    static void copyFields(Server.Call call, JSONObject target, Set<String> allowed, Set<String> ignored) {
        for (String key : allowed) if (call.params.containsKey(key)) target.put(key, call.json(key));
    }

    /** Applies {"add": item} / {"mod": {"index_dict": item, "index": i}} / {"del": [i, ...]} to list. */
    static void editList(JSONArray list, Object op, String what) {
        if (!(op instanceof JSONObject)) throw new Server.ApiException(400, what + " 格式错误");
        JSONObject o = (JSONObject) op;
        JSONObject mod = o.getJSONObject("mod");
        if (mod != null && (mod.getJSONObject("index_dict") == null || !inRange(mod.get("index"), list))) {
            throw new Server.ApiException(400, what + " 序号错误");
        }
        List<Integer> del = new ArrayList<>();
        if (o.getJSONArray("del") != null) {
            for (Object i : o.getJSONArray("del")) {
                if (!inRange(i, list)) throw new Server.ApiException(400, what + " 序号错误");
                if (!del.contains(((Number) i).intValue())) del.add(((Number) i).intValue());
            }
        }
        if (mod != null) list.set(mod.getIntValue("index"), mod.getJSONObject("index_dict"));
        Collections.sort(del, Collections.reverseOrder());
        for (int i : del) list.remove(i);
        Object add = o.get("add");
        if (add instanceof JSONArray) list.addAll((JSONArray) add);
        else if (add instanceof JSONObject) list.add(add);
    }

    private static boolean inRange(Object index, JSONArray list) {
        return index instanceof Number && ((Number) index).intValue() >= 0 && ((Number) index).intValue() < list.size();
    }
}
