/*
 * Extends BaseBean with a data part carrying a team code, its keep time and the team name; the
 * getters replace null with "" or an empty DataBean.
 */
package cn.selritor.notepad.bean;

public class CreateTeamCodeBean extends BaseBean {

    /**
     * code : 1
     * message : 请求成功
     * data : {"teamCode":"dada","time":"保存时间(有天数的时间)","teamName":"团队名称"}
     */

    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * teamCode : dada
         * time : 保存时间(有天数的时间)
         * teamName : 团队名称
         */

        private String teamCode;
        /**
         * Free-form text, per the sample a save time that includes a day count, returned as given
         * rather than parsed.
         */
        private String time;
        private String teamName;

        public String getTeamCode() {
            return teamCode == null ? "" : teamCode;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public String getTeamName() {
            return teamName == null ? "" : teamName;
        }
    }
}
