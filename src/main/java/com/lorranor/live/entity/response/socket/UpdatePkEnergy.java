package com.lorranor.live.entity.response.socket;

public class UpdatePkEnergy {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int energy;
        private String active_energy;
        private String target_energy;

        public int getEnergy() {
            return energy;
        }

        public String getActive_energy() {
            return active_energy;
        }

        public String getTarget_energy() {
            return target_energy;
        }
    }
}
