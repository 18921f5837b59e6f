/*
 * Nested data holder: an AttachInfoList carries a list of AttachInfoListBean entries. Each entry
 * is tagged with an attachInfoType string and holds a list of RingBellBindRelationBean records,
 * which pair a ring bell name with an integer type. There is no logic beyond getters and setters.
 * Lists start null until a setter supplies one, and getters hand back the stored list itself, so
 * changes made through it are seen by this object.
 */
package com.zendevo.zendevo.entity;

import java.util.List;

public class AttachInfoList {

    private List<AttachInfoListBean> attachInfoList;

    public List<AttachInfoListBean> getAttachInfoList() {
        return attachInfoList;
    }

    public void setAttachInfoList(List<AttachInfoListBean> attachInfoList) {
        this.attachInfoList = attachInfoList;
    }

    public static class AttachInfoListBean {
        private String attachInfoType;
        private List<RingBellBindRelationBean> ring_bell_bind_relation;

        public String getAttachInfoType() {
            return attachInfoType;
        }

        public void setAttachInfoType(String attachInfoType) {
            this.attachInfoType = attachInfoType;
        }

        public List<RingBellBindRelationBean> getRing_bell_bind_relation() {
            return ring_bell_bind_relation;
        }

        public void setRing_bell_bind_relation(List<RingBellBindRelationBean> ring_bell_bind_relation) {
            this.ring_bell_bind_relation = ring_bell_bind_relation;
        }

        /**
         * One name and type pair; the type is a plain int with no range check here.
         */
        public static class RingBellBindRelationBean {

            private String ring_bell_name;
            private int ring_bell_type;

            public String getRing_bell_name() {
                return ring_bell_name;
            }

            public void setRing_bell_name(String ring_bell_name) {
                this.ring_bell_name = ring_bell_name;
            }

            public int getRing_bell_type() {
                return ring_bell_type;
            }

            public void setRing_bell_type(int ring_bell_type) {
                this.ring_bell_type = ring_bell_type;
            }
        }
    }
}
