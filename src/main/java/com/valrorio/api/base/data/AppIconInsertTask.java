/*
 * Runnable that asks the shared AppData for its icon through getIconFromUrl. On a non-null result
 * it sets the icon on that AppData. If a BaseDao is also present, it inserts a copy holding only
 * id, desc, icon, name and pkg as SINGLE_APP.
 */
package com.valrorio.api.base.data;

import com.valrorio.app.base.dao.BaseDao;

/**
 * 联网获取AppIcon并插入数据库
 */
final class AppIconInsertTask implements Runnable {
    final AppData appData;

    AppIconInsertTask(AppData appData) {
        this.appData = appData;
    }

    @Override
    public final void run() {
        //获得应用Icon
        String appIcon = appData.getIconFromUrl(appData.context);
        // A null icon leaves appData unchanged and writes nothing to the database.
        if(appIcon!=null){
            appData.icon = appIcon;
            if (appData.baseDao != null) {
                AppData appCopy = new AppData();
                //app id
                appCopy.setId(appData.id);
                //应用描述
                appCopy.setDesc(appData.desc);
                //应用图标
                appCopy.setIcon(appData.icon);
                //应用名称
                appCopy.setName(appData.name);
                //应用包名称
                appCopy.setPkg(appData.pkg);
                appData.baseDao.insert(appCopy,BaseDao.SINGLE_APP);
            }
        }
    }
}
