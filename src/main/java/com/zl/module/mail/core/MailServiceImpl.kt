/*
 * Holds one shared mail service that owns the account manager and the send manager. get() creates
 * the instance on its first call. onServiceCreate builds both managers and onServiceDestroy drops
 * them. The two accessors rebuild a missing manager on demand, so callers get a manager even
 * before create or after destroy.
 */
package com.zl.module.mail.core

import com.zl.module.common.core.action.MailSendMgr
import com.zl.module.common.core.service.MailService
import com.zl.module.mail.core.action.MailAccountMgrImpl
import com.zl.module.mail.core.action.MailSendMgrImpl

class MailServiceImpl:MailService {
    private var mAccountMgr:MailAccountMgrImpl? = null
    private var mSendMgr: MailSendMgr?=null
    companion object{
        private var impl:MailServiceImpl?=null
        fun get():MailServiceImpl{
            if(impl == null){
                impl = MailServiceImpl()
            }
            return impl!!
        }
    }

    override fun onServiceCreate() {
        if(mAccountMgr == null){
            mAccountMgr = MailAccountMgrImpl()
        }
        if(mSendMgr == null){
            mSendMgr = MailSendMgrImpl()
        }
    }

    override fun onServiceDestroy() {
        // After this, the next accessor call creates new managers instead of returning these.
        mAccountMgr = null
        mSendMgr = null
    }
    val mailAccountMgr:MailAccountMgrImpl get() {
        if(mAccountMgr == null){
            mAccountMgr = MailAccountMgrImpl()
        }
        return mAccountMgr!!
    }
    fun getMailSendMgr():MailSendMgr{
        if(mSendMgr == null){
            mSendMgr = MailSendMgrImpl()
        }
        return mSendMgr!!
    }
}
