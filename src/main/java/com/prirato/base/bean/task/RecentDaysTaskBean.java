/*
 * Parses one page of task records from JSON into public fields plus a list, handing each element
 * of the records array to TaskRecordBean.fromJson. Callers get either a fully built bean or null,
 * never a half-filled one.
 */
package com.prirato.base.bean.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentDaysTaskBean {

    public int total;
    public int pageSize;
    public int pageIndex;
    public String begin;
    public String end;
    /**
     * Created eagerly so getRecords never returns null, even when the JSON has no records array.
     */
    public List<TaskRecordBean> mRecords = new ArrayList<>();

    /**
     * Returns null for null or empty input and for any parse failure. That includes a records
     * element that is not an object: getJSONObject throws, and the catch drops the whole page.
     * Missing numeric keys read as 0.
     */
    public static RecentDaysTaskBean fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            RecentDaysTaskBean bean = new RecentDaysTaskBean();
            bean.total = jsonObject.optInt("total");
            bean.pageIndex = jsonObject.optInt("page_index");
            bean.pageSize = jsonObject.optInt("page_size");
            bean.begin = jsonObject.optString("begin");
            bean.end = jsonObject.optString("end");
            JSONArray jsonArray = jsonObject.optJSONArray("records");
            if (jsonArray != null) {
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    TaskRecordBean taskRecord = TaskRecordBean.fromJson(jsonArray.getJSONObject(i).toString());
                    bean.mRecords.add(taskRecord);
                }
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the live list, so a caller that modifies it changes this bean.
     */
    public List<TaskRecordBean> getRecords() {
        return mRecords;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "RecentDaysTaskBean { "
                + "mTotal='" + total + '\''
                + ", mPageSize='" + pageSize + '\''
                + ", mPageIndex='" + pageIndex + '\''
                + ", mBegin='" + begin + '\''
                + ", mEnd='" + end + '\''
                + '}';
    }
}
