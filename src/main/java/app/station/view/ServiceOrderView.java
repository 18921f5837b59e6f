/*
 * Service order screen states (loading, load failure, no order, active order, needs activation)
 * plus the outcomes of free activation and of the server query for it.
 */
package app.station.view;

import com.zendevo.zendevo.entity.basestation.Serialinfo;

public interface ServiceOrderView {

    void showLoadingUI();

    void showLoadFailUI();

    void showNoOrderUI();

    void showOrderNormal(Serialinfo serialinfo);

    void showOrderNeedActivateUI(Serialinfo serialinfo);

    void showActiveFailUI();

    /**
     * 激活
     */
    void onActivateFreeSucc();

    void onActivateFreeFail();

    /**
     * 服务器查询
     */
    void onQueryFreeFail();
}
