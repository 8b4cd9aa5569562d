/*
 * Stands in for: the app backend's company and job endpoints: company_info, mod_company_info,
 * add_job, mod_job, list_job, get_job_details, search_job_details, collect_job, list_collect_job,
 * delivery_resume, list_delivery_job.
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

class Jobs {
    private static final Set<String> COMPANY = new HashSet<>(Arrays.asList("name", "logo", "welfare", "email",
            "industry", "nature", "scale", "introduce", "address", "longitude", "latitude"));
    private static final Set<String> JOB = new HashSet<>(Arrays.asList("company_name", "function", "name",
            "industry", "salary_from", "salary_to", "degree_from", "work_year", "address", "info", "area",
            "latitude", "longitude", "company_email"));

    private final Store store;

    Jobs(Store store) {
        this.store = store;
    }

    void register(Map<String, Server.Handler> m) {
        m.put("company_info", this::companyInfo);
        m.put("mod_company_info", this::modCompanyInfo);
        m.put("add_job", this::addJob);
        m.put("mod_job", this::modJob);
        m.put("list_job", this::listJob);
        m.put("get_job_details", this::jobDetails);
        m.put("search_job_details", this::searchJobDetails);
        m.put("collect_job", this::collect);
        m.put("list_collect_job", this::listCollect);
        m.put("delivery_resume", this::deliver);
        m.put("list_delivery_job", this::listDelivery);
    }

    /** By owner; else by company_url or company_name (a job's company page); else the caller's. */
    private JSONObject companyInfo(Server.Call c) {
        String owner = null;
        if (c.has("owner")) {
            owner = store.user(c.str("owner")).id;
        } else if (c.has("company_url") || c.has("company_name")) {
            for (Map.Entry<String, Store.Company> e : store.companies.entrySet()) {
                if ((Store.CHANNEL + e.getKey()).equals(c.str("company_url"))
                        || (!c.has("company_url") && c.str("company_name").equals(e.getValue().data.getString("name")))) {
                    owner = e.getKey();
                }
            }
            if (owner == null) throw new Server.ApiException(404, "公司不存在");
        } else {
            owner = c.user.id;
        }
        Store.Company company = store.company(owner);
        JSONObject all = new JSONObject();
        all.putAll(company.data);
        all.put("environment", company.environment);
        List<String> keys = c.paramList();
        if (keys == null) return all;
        JSONObject out = new JSONObject();
        for (String key : keys) {
            // the job forms ask for company_name and read the bean's name
            String k = key.equals("company_name") ? "name" : key;
            if (all.containsKey(k)) out.put(k, all.get(k));
        }
        return out;
    }

    private JSONObject modCompanyInfo(Server.Call c) {
        Store.Company company = store.company(c.user.id);
        JSONArray env = null;
        Object op = c.json("environment");
        if (op instanceof JSONArray) {
            env = (JSONArray) op;
        } else if (op != null) {
            env = editEnvironment((JSONArray) company.environment.clone(), op);
        }
        Store.copyFields(c, company.data, COMPANY, Collections.singleton("environment"));
        if (env != null) {
            company.environment.clear();
            company.environment.addAll(env);
        }
        return null;
    }

    /** add: [[url, text], ...]; mod: [[id, text], ...]; del: [id, ...]; id = the url's file name. */
    private static JSONArray editEnvironment(JSONArray env, Object op) {
        if (!(op instanceof JSONObject)) throw new Server.ApiException(400, "environment 格式错误");
        JSONObject o = (JSONObject) op;
        if (o.getJSONArray("add") != null) {
            for (Object item : o.getJSONArray("add")) {
                if (!(item instanceof JSONArray) || ((JSONArray) item).isEmpty()) {
                    throw new Server.ApiException(400, "environment 格式错误");
                }
                JSONArray entry = new JSONArray();
                entry.add(((JSONArray) item).getString(0));
                entry.add(((JSONArray) item).size() > 1 ? ((JSONArray) item).getString(1) : "");
                env.add(entry);
            }
        }
        if (o.getJSONArray("mod") != null) {
            for (Object item : o.getJSONArray("mod")) {
                JSONArray m = (JSONArray) item;
                env.getJSONArray(envIndex(env, m.getString(0))).set(1, m.size() > 1 ? m.getString(1) : "");
            }
        }
        if (o.getJSONArray("del") != null) {
            for (Object id : o.getJSONArray("del")) env.remove(envIndex(env, String.valueOf(id)));
        }
        return env;
    }

    private static int envIndex(JSONArray env, String id) {
        for (int i = 0; i < env.size(); i++) {
            String url = env.getJSONArray(i).getString(0).split("\\?")[0];
            if (url.substring(url.lastIndexOf('/') + 1).equals(id)) return i;
        }
        throw new Server.ApiException(404, "图片不存在: " + id);
    }

    private JSONObject addJob(Server.Call c) {
        c.need("name");
        Store.Job j = new Store.Job();
        Store.copyFields(c, j.data, JOB, Collections.<String>emptySet());
        j.id = store.nextId();
        j.owner = c.user.id;
        j.status = "published";
        j.seq = store.nextSeq();
        j.data.put("mtime", Store.date(Store.now()));
        j.data.put("refresh_date", Store.date(Store.now()));
        store.jobs.put(j.id, j);
        JSONObject out = new JSONObject();
        out.put("job_id", j.id);
        out.put("id", Store.globalId(j));
        return out;
    }

    private JSONObject modJob(Server.Call c) {
        Store.Job j = store.job(c.need("job_id"));
        if (!j.owner.equals(c.user.id)) throw new Server.ApiException(403, "不是你发布的职位");
        String status = c.str("status");
        if (status != null && !status.equals("published") && !status.equals("offline") && !status.equals("delete")) {
            throw new Server.ApiException(400, "职位状态错误: " + status);
        }
        if ("delete".equals(status)) {
            // a deleted job leaves every list; deliveries and collections still name it
            j.status = "deleted";
            return null;
        }
        Store.copyFields(c, j.data, JOB, new HashSet<>(Arrays.asList("job_id", "status")));
        if (status != null && !status.equals(j.status)) {
            j.status = status;
            if (status.equals("published")) {
                j.data.put("refresh_date", Store.date(Store.now()));
                j.seq = store.nextSeq();
            }
        }
        j.data.put("mtime", Store.date(Store.now()));
        return null;
    }

    private JSONObject listJob(Server.Call c) {
        Store.User owner = store.owner(c);
        List<Store.Job> matching = new ArrayList<>();
        for (Store.Job j : store.jobs.values()) {
            if (j.owner.equals(owner.id) && (!c.has("status") || c.str("status").equals(j.status))) matching.add(j);
        }
        matching.sort((a, b) -> Long.compare(b.seq, a.seq));
        List<JSONObject> views = new ArrayList<>();
        for (Store.Job j : matching) views.add(store.jobView(j, c.user));
        JSONObject out = Store.page(c, views, "job_list");
        out.put("num", matching.size());
        return out;
    }

    private JSONObject jobDetails(Server.Call c) {
        return store.jobView(store.findJob(c.str("job_id"), c.str("id")), c.user);
    }

    private JSONObject searchJobDetails(Server.Call c) {
        Store.Job j = store.findJob(c.str("job_id"), c.need("id"));
        JSONObject details = store.jobView(j, c.user);
        JSONObject out = new JSONObject();
        out.put("details", details);
        out.put("delivery_status", details.get("delivery_status"));
        out.put("job_num", store.publishedJobs(j.owner).size());
        out.put("last_job", store.lastJob(j.owner));
        return out;
    }

    private JSONObject collect(Server.Call c) {
        String action = c.need("action");
        Store.Job j = store.findJob(null, c.need("id"));
        if (action.equals("add")) {
            c.user.collections.remove(j.id);
            c.user.collections.add(j.id);
        } else if (action.equals("del")) {
            c.user.collections.remove(j.id);
        } else {
            throw new Server.ApiException(400, "action 错误: " + action);
        }
        return null;
    }

    private JSONObject listCollect(Server.Call c) {
        List<JSONObject> views = new ArrayList<>();
        for (String id : Store.newestFirst(c.user.collections)) views.add(store.jobView(store.jobs.get(id), c.user));
        return Store.page(c, views, "collection_list");
    }

    /** A frozen copy of the caller's resume goes to the job's poster. */
    private JSONObject deliver(Server.Call c) {
        Store.Job j = store.findJob(c.str("job_id"), c.str("id"));
        Store.Resume r = store.ownResume(c);
        if (!"published".equals(j.status)) throw new Server.ApiException(409, "职位已下线");
        if (store.deliveredTo(c.user.id, j.id)) throw new Server.ApiException(409, "已投递过该职位");
        Store.Delivery d = store.deliver(r, j.id);
        d.to.add(j.owner);
        JSONObject out = new JSONObject();
        out.put("delivery_id", d.id);
        return out;
    }

    private JSONObject listDelivery(Server.Call c) {
        List<JSONObject> views = new ArrayList<>();
        for (Store.Delivery d : Store.newestFirst(store.deliveries.values())) {
            if (d.from.equals(c.user.id) && d.jobId != null) views.add(store.jobView(store.jobs.get(d.jobId), c.user));
        }
        return Store.page(c, views, "job_list");
    }
}
