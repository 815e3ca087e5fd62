/*
 * Nests lists two deep: choose holds ChooseBean entries and each of those holds a power list of
 * PowerBean pairs. A caller reads choose, then power, guarding each for null since both start
 * unset.
 */
package com.telverio.yueh.response;

import java.util.List;

public class ScreenPowerResponse {

    private List<ChooseBean> choose;

    public List<ChooseBean> getChoose() {
        return choose;
    }

    public void setChoose(List<ChooseBean> choose) {
        this.choose = choose;
    }

    public static class ChooseBean {

        private List<PowerBean> power;

        public List<PowerBean> getPower() {
            return power;
        }

        public void setPower(List<PowerBean> power) {
            this.power = power;
        }

        public static class PowerBean {

            /**
             * This power shares its name with the list field in ChooseBean, but here it is a
             * single String value.
             */
            private String power;
            private String name;

            public String getPower() {
                return power;
            }

            public void setPower(String power) {
                this.power = power;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
