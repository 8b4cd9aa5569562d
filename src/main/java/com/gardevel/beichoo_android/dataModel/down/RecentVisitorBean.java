/*
 * One page of recent visitors: the page count and a list of GuestListBean entries. Each entry is a
 * plain record of one visitor's id, visit time, age, sex, job, portrait, company and name. Every
 * field is set through a setter and read through a getter, with no checks.
 */
package com.gardevel.beichoo_android.dataModel.down;

import java.util.ArrayList;
import java.util.List;

public class RecentVisitorBean
{
    private int max_page;
    private List<GuestListBean> guest_list;

    public int getMax_page()
    {
        return max_page;
    }

    public void setMax_page(int max_page)
    {
        this.max_page = max_page;
    }

    public List<GuestListBean> getGuest_list()
    {
        // Never returns null: when no list was set, each call returns a new empty ArrayList that
        // is not stored, so adding to it leaves the bean unchanged.
        return guest_list==null?new ArrayList<GuestListBean>():guest_list;
    }

    public void setGuest_list(List<GuestListBean> guest_list)
    {
        this.guest_list = guest_list;
    }

    /**
     * visit_time is the only number; every other field is a string, stored as given.
     */
    public static class GuestListBean
    {
        private String user_id;

        private long visit_time;

        private String age;
        private String sex;

        private String hr_job;

        private String portrait;
        private String hr_company;

        private String name;

        public String getUser_id()
        {
            return user_id;
        }

        public void setUser_id(String user_id)
        {
            this.user_id = user_id;
        }

        public long getVisit_time()
        {
            return visit_time;
        }

        public void setVisit_time(long visit_time)
        {
            this.visit_time = visit_time;
        }

        public String getAge()
        {
            return age;
        }

        public void setAge(String age)
        {
            this.age = age;
        }

        public String getSex()
        {
            return sex;
        }

        public void setSex(String sex)
        {
            this.sex = sex;
        }

        public String getHr_job()
        {
            return hr_job;
        }

        public void setHr_job(String hr_job)
        {
            this.hr_job = hr_job;
        }

        public String getPortrait()
        {
            return portrait;
        }

        public void setPortrait(String portrait)
        {
            this.portrait = portrait;
        }

        public String getHr_company()
        {
            return hr_company;
        }

        public void setHr_company(String hr_company)
        {
            this.hr_company = hr_company;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        /**
         * user_id and visit_time are printed without quotes, while the other fields are quoted.
         */
        @Override
        public String toString()
        {
            return "GuestListBean{" +
                    "user_id=" + user_id +
                    ", visit_time=" + visit_time +
                    ", age='" + age + '\'' +
                    ", sex='" + sex + '\'' +
                    ", hr_job='" + hr_job + '\'' +
                    ", portrait='" + portrait + '\'' +
                    ", hr_company='" + hr_company + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
