package com.zl.module.todo.functions.add

import com.zl.module.common.model.TodoDetailBean
import com.zl.module.common.network.ResponseParser

class DetailResponseParser:ResponseParser<TodoDetailBean>() {
}
