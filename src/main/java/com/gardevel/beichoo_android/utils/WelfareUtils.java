package com.gardevel.beichoo_android.utils;

import android.text.TextUtils;

import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag strings, profile and resume completeness, and the search filter's work-year and degree
 * values.
 */
public class WelfareUtils {
    private static final String UNLIMITED = "不限";

    /** Tags are stored joined by spaces: "五险 双休" gives [五险, 双休]; null gives an empty list. */
    public static ArrayList<String> convertWelfare(String welfare) {
        ArrayList<String> tags = new ArrayList<>();
        if (welfare != null) {
            for (String tag : welfare.trim().split("\\s+")) {
                if (!tag.isEmpty()) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /**
     * Between the search's work_year value and the filter tag, both ways. The tags of
     * filter_job_seniority_array are the values jobs are stored with, except "不限", which searches
     * with no work_year at all (""), so only those two swap.
     */
    public static String convertWorkYear(String value) {
        return swapUnlimited(value);
    }

    /** The same for degree_from and the tags of filter_job_edu_array. */
    public static String convertDegree(String value) {
        return swapUnlimited(value);
    }

    private static String swapUnlimited(String value) {
        if (TextUtils.isEmpty(value)) {
            return UNLIMITED;
        }
        return UNLIMITED.equals(value) ? "" : value;
    }

    /** Percent of the profile fields that the personal-info screen fills in. */
    public static int calculatePercentage(PersonalBeen been) {
        if (been == null) {
            return 0;
        }
        return percentFilled(been.getPortrait(), been.getName(), been.getSex(), been.getAge(), been.getHeight(),
                been.getEducation(), been.getSchool(), been.getMajor(), been.getIncome(), been.getLocation(),
                been.getHr_company(), been.getHr_job());
    }

    /** Percent of the resume's parts that are filled: basic info, objective, texts and the three lists. */
    public static int calculateResumePercentage(ResumeBean bean) {
        if (bean == null) {
            return 0;
        }
        return percentFilled(bean.getResume_portrait(), bean.getName(), bean.getGender(), bean.getAge(),
                bean.getUniversity(), bean.getMajor(), bean.getDegree(), bean.getSeniority(), bean.getEmail(),
                bean.getObjective() == null ? null : bean.getObjective().getStatus(),
                bean.getEvaluation(), bean.getCompetitive(),
                nonEmpty(bean.getExperiences()), nonEmpty(bean.getEducations()), nonEmpty(bean.getProjects()));
    }

    private static String nonEmpty(List<?> list) {
        return list == null || list.isEmpty() ? null : "yes";
    }

    private static int percentFilled(String... fields) {
        int filled = 0;
        for (String field : fields) {
            if (!TextUtils.isEmpty(field) && !field.trim().isEmpty()) {
                filled++;
            }
        }
        return filled * 100 / fields.length;
    }
}
