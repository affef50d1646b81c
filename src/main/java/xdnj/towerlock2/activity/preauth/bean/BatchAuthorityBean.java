/*
 * Data holder for the reply to a batch authorization: the account it was made for and one result
 * entry for each requested authorization. There is no logic beyond getters and setters, and
 * nothing here checks that the list or any field is non-null.
 */
package xdnj.towerlock2.activity.preauth.bean;

import java.util.List;

public class BatchAuthorityBean {

    private String account;
    /**
     * authCode : SHA000000000000135933
     * baseNo : 111111111111
     * authResult : 22
     * lockType : F
     */

    private List<AuthorizeResultsBean> authorizeResults;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<AuthorizeResultsBean> getAuthorizeResults() {
        return authorizeResults;
    }

    public void setAuthorizeResults(List<AuthorizeResultsBean> authorizeResults) {
        this.authorizeResults = authorizeResults;
    }

    /**
     * Result of one authorization. Every field, including authResult, is kept as a String, so
     * callers compare these values as text rather than as numbers.
     */
    public static class AuthorizeResultsBean {
        private String authCode;
        private String baseNo;
        private String authResult;
        private String lockType;
        private String lockId;
        private String nKey;

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        /**
         * Accessor pair for the nKey field; the accessor names use a capital N.
         */
        public String getNKey() {
            return nKey;
        }

        public void setNKey(String nKey) {
            this.nKey = nKey;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getAuthResult() {
            return authResult;
        }

        public void setAuthResult(String authResult) {
            this.authResult = authResult;
        }

        public String getLockType() {
            return lockType;
        }

        public void setLockType(String lockType) {
            this.lockType = lockType;
        }
    }
}
