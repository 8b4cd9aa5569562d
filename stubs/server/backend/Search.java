/*
 * Stands in for: the app backend's job search, search_list_job. Only published jobs are found. The
 * client sends filter fragments, not plain values:
 *   salary_from "salary_from>=20000" / "salary_from>50000", salary_to "salary_to<=30000",
 *   degree_from "degree_from=本科", work_year as a value or a fragment of the same form,
 *   function, company_name (part of the name), area with '|' between the levels of one place
 *   ("武汉|洪山区", every level must match), industry with '|' between alternatives,
 *   sort "-refresh_date;-mtime" (keys with + or -), distance
 *   'distance(longitude,latitude,"lng","lat")<50&&sort=+distance(longitude,latitude,"lng","lat")' (km).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Search {
    private static final Pattern CONDITION = Pattern.compile("^\\s*(\\w+)\\s*(>=|<=|!=|=|>|<)\\s*(.*?)\\s*$");
    private static final String POINT = "distance\\(\\s*longitude\\s*,\\s*latitude\\s*,\\s*\"([^\"]*)\"\\s*,\\s*\"([^\"]*)\"\\s*\\)";
    private static final Pattern DISTANCE = Pattern.compile("^\\s*" + POINT + "\\s*(>=|<=|>|<)\\s*([0-9.]+)\\s*$");
    private static final Pattern SORT_DISTANCE = Pattern.compile("^\\s*sort\\s*=\\s*([+-]?)" + POINT + "\\s*$");
    private static final String[] FRAGMENTS = {"salary_from", "salary_to", "degree_from", "work_year"};

    private final Store store;

    Search(Store store) {
        this.store = store;
    }

    void register(Map<String, Server.Handler> m) {
        m.put("search_list_job", this::search);
    }

    private JSONObject search(Server.Call c) {
        List<String> conditions = new ArrayList<>();
        for (String key : FRAGMENTS) if (c.has(key)) conditions.add(key + "\u0000" + c.str(key));
        double[] near = null;
        double maxKm = 0;
        String maxOp = null;
        boolean sortByDistance = false;
        boolean nearestFirst = true;
        List<String> sortKeys = new ArrayList<>();
        if (c.has("sort")) {
            for (String k : c.str("sort").split(";")) if (!k.trim().isEmpty()) sortKeys.add(k.trim());
        }
        if (c.has("distance")) {
            for (String clause : c.str("distance").split("&&")) {
                Matcher d = DISTANCE.matcher(clause);
                Matcher s = SORT_DISTANCE.matcher(clause);
                if (d.matches()) {
                    near = point(d.group(1), d.group(2));
                    maxOp = d.group(3);
                    maxKm = Double.parseDouble(d.group(4));
                } else if (s.matches()) {
                    if (near == null) near = point(s.group(2), s.group(3));
                    sortByDistance = true;
                    nearestFirst = !"-".equals(s.group(1));
                } else {
                    throw new Server.ApiException(400, "distance 格式错误: " + clause);
                }
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (Store.Job j : store.jobs.values()) {
            if (!"published".equals(j.status)) continue;
            JSONObject v = store.jobView(j, c.user);
            v.put("_seq", j.seq);
            if (!matchesText(c.str("function"), v.getString("function"))
                    || !partsIn(c.str("area"), v.getString("area"), true)
                    || !partsIn(c.str("industry"), v.getString("industry"), false)
                    || (c.has("company_name") && !contains(v.getString("company_name"), c.str("company_name")))) {
                continue;
            }
            boolean ok = true;
            for (String cond : conditions) {
                String[] kv = cond.split("\u0000", 2);
                ok &= condition(kv[0], kv[1], v);
            }
            if (near != null) {
                Double km = distanceKm(near, v);
                if (km == null) continue;
                v.put("_km", km);
                if (maxOp != null) ok &= compare(km, maxKm, maxOp);
            }
            if (ok) found.add(v);
        }
        Comparator<JSONObject> order = (a, b) -> Long.compare(b.getLongValue("_seq"), a.getLongValue("_seq"));
        for (int i = sortKeys.size() - 1; i >= 0; i--) order = byKey(sortKeys.get(i)).thenComparing(order);
        if (sortByDistance) {
            Comparator<JSONObject> byKm = Comparator.comparingDouble(v -> v.getDoubleValue("_km"));
            order = (nearestFirst ? byKm : byKm.reversed()).thenComparing(order);
        }
        found.sort(order);
        for (JSONObject v : found) {
            v.remove("_seq");
            v.remove("_km");
        }
        return Store.page(c, found, "job_list");
    }

    private static double[] point(String lng, String lat) {
        try {
            return new double[]{Double.parseDouble(lng), Double.parseDouble(lat)};
        } catch (NumberFormatException e) {
            throw new Server.ApiException(400, "坐标格式错误");
        }
    }

    /** A fragment "field op value", or a plain value meaning "key = value". "不限" filters nothing. */
    private static boolean condition(String key, String fragment, JSONObject job) {
        Matcher m = CONDITION.matcher(fragment);
        String field = m.matches() ? m.group(1) : key;
        String op = m.matches() ? m.group(2) : "=";
        String want = m.matches() ? m.group(3) : fragment.trim();
        if (want.isEmpty() || want.equals("不限")) return true;
        String have = job.getString(field);
        if (have == null || have.isEmpty()) return false;
        Double a = number(have), b = number(want);
        if (a != null && b != null) return compare(a, b, op);
        // a job that asks for no particular degree or experience suits every such filter
        if (op.equals("=")) return have.equals(want) || have.equals("不限");
        if (op.equals("!=")) return !have.equals(want);
        return false;
    }

    private static boolean compare(double a, double b, String op) {
        switch (op) {
            case ">=": return a >= b;
            case "<=": return a <= b;
            case ">": return a > b;
            case "<": return a < b;
            case "!=": return a != b;
            default: return a == b;
        }
    }

    private static Double number(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean matchesText(String wanted, String have) {
        if (wanted == null || wanted.trim().isEmpty() || wanted.equals("不限")) return true;
        return have != null && !have.isEmpty() && (contains(have, wanted) || contains(wanted, have));
    }

    /**
     * The '|' parts found in have: for a place every level (each also without 省/市/区/县 at the
     * end), otherwise any of the alternatives.
     */
    private static boolean partsIn(String parts, String have, boolean place) {
        if (parts == null) return true;
        boolean any = false;
        for (String alt : parts.split("\\|")) {
            alt = alt.trim();
            if (alt.isEmpty() || alt.equals("不限") || alt.equals("全国")) continue;
            any = true;
            boolean found = contains(have, alt) || place && alt.length() > 2
                    && "省市区县".indexOf(alt.charAt(alt.length() - 1)) >= 0
                    && contains(have, alt.substring(0, alt.length() - 1));
            if (place && !found) return false;
            if (!place && found) return true;
        }
        return place || !any;
    }

    private static boolean contains(String have, String part) {
        return have != null && have.toLowerCase().contains(part.trim().toLowerCase());
    }

    /** "+key" or "key" ascending, "-key" descending; numbers as numbers; jobs without the key last. */
    private static Comparator<JSONObject> byKey(String spec) {
        boolean desc = spec.startsWith("-");
        String key = spec.startsWith("-") || spec.startsWith("+") ? spec.substring(1) : spec;
        return (x, y) -> {
            String a = x.getString(key), b = y.getString(key);
            if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
            Double na = number(a), nb = number(b);
            int r = na != null && nb != null ? Double.compare(na, nb) : a.compareTo(b);
            return desc ? -r : r;
        };
    }

    private static Double distanceKm(double[] from, JSONObject job) {
        Double lng = job.getString("longitude") == null ? null : number(job.getString("longitude"));
        Double lat = job.getString("latitude") == null ? null : number(job.getString("latitude"));
        if (lng == null || lat == null) return null;
        double dLat = Math.toRadians(lat - from[1]), dLng = Math.toRadians(lng - from[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(from[1]))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }
}
