/*
 * Serializable holder for a backlog item whose backlogUserVOList is split by each entry's type
 * code into executors (0) and participants (1).
 */
package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * markAsDelete is skipped by fastjson in both directions, so it stays a local flag only.
 */
data class TodoDetailBean(
    var backlogFileList: MutableList<BacklogFile>? = null,
    var backlogUserVOList: MutableList<BacklogUserVO>? = null,
    var backlogUserList: MutableList<BacklogUserVO>? = null,
    var createTime: String? = "",
    var createUserId: String? = "",
    var describe: String? = null,
    var editTime: String? = "",
    var endDate: String? = "",
    var finish: Int? = 0,
    var id: String? = "",
    var remindDate: String? = "",
    var star: Int? = 0,
    var tenantId: String? = "",
    var title: String? = "",
    var userName: String? = "",
    @JSONField(serialize = false, deserialize = false)
    var markAsDelete: Boolean? = false,
) : Serializable {
    /**
     * Returns a new list of type-0 entries from backlogUserVOList, never backlogUserList; a null
     * or empty source gives an empty list.
     */
    fun getExecutors():MutableList<BacklogUserVO>{
        if (backlogUserVOList.isNullOrEmpty()){
            return mutableListOf()
        }
        return backlogUserVOList?.filter { it.type == 0 }?.toMutableList()?:mutableListOf()
    }

    //参与人
    fun getParticipants():MutableList<BacklogUserVO>{
        if (backlogUserVOList.isNullOrEmpty()){
            return mutableListOf()
        }
        // Same as getExecutors but keeps type 1, so entries with any other type appear in neither
        // list.
        return backlogUserVOList?.filter { it.type == 1 }?.toMutableList()?:mutableListOf()
    }
}
