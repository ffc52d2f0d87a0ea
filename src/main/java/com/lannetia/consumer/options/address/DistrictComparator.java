/*
 * Orders districts by delegating to DistrictDetail's own compareTo; DistrictChoiceActivity sorts
 * with it before building the letter index.
 */
package com.lannetia.consumer.options.address;

import com.lannetia.consumer.pojo.orderform.DistrictDetail;

import java.util.Comparator;

class DistrictComparator implements Comparator<DistrictDetail> {
    final DistrictChoiceActivity activity;

    DistrictComparator(DistrictChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(DistrictDetail lhs, DistrictDetail rhs) {
        return lhs.compareTo(rhs);
    }
}
