package com.erp.imageviewer.transform
