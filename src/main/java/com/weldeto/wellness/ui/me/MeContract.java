/*
 * Contract for the profile screen. The view gets MemberInfo through BaseListener and the relatives
 * list through onMyRelatives. The presenter loads both, binds a relative, and removes one by its
 * customerUser id.
 */
package com.weldeto.wellness.ui.me;

import com.weldeto.wellness.base.BaseListener;

import java.util.List;

public interface MeContract {
    interface IMeView extends BaseListener<MemberInfo> {

        void onMyRelatives(List<MyRelativesInfo> data);

    }


    interface IMePresenter {
        void loadMyRelatives();

        void loadMemberNumberInfo();

        void bingding(String name, String cardNum, String relation);


        void relieveBinding(int customerUser);
    }
}
