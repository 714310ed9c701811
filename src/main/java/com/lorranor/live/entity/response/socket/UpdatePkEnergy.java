/*
 * Read-only wrapper whose data carries an overall energy as a float, the active and target
 * energies as strings, and a ContributionBean rank list for each side. The getters return the
 * lists as held, so a caller that changes one changes the stored list.
 */
package com.lorranor.live.entity.response.socket;

import com.lorranor.live.entity.ContributionBean;
import java.util.List;

public class UpdatePkEnergy {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private float energy;
        private String active_energy;
        private String target_energy;
        private List<ContributionBean> target_rank;
        private List<ContributionBean> active_rank;

        public float getEnergy() {
            return energy;
        }

        public String getActive_energy() {
            return active_energy;
        }

        public String getTarget_energy() {
            return target_energy;
        }

        public List<ContributionBean> getTarget_rank() {
            return target_rank;
        }

        public List<ContributionBean> getActive_rank() {
            return active_rank;
        }
    }
}
