package com.zendevo.zendevo.entity;

import java.util.List;

/**
 * A camera's privacy mask as it travels to and from the device: the switch and its areas, each a
 * rectangle from (x1, y1) to (x2, y2) on a 10000 by 10000 grid over the picture. An all-zero area
 * means no mask.
 */
public class PriacyOcclusionInfo {
    public int isEnable;
    public List<AreaBean> area;

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public static class AreaBean {
        public int x1;
        public int x2;
        public int y1;
        public int y2;

        public AreaBean(int x1, int x2, int y1, int y2) {
            this.x1 = x1;
            this.x2 = x2;
            this.y1 = y1;
            this.y2 = y2;
        }
    }
}
