/*
 * Background task that uploads stored start records. It reads them from the database, builds a
 * JSON array string by hand and posts it to clientUser/asyncCommitStart. Each record is marked
 * through updateStart only when the reply is exactly success.
 */
package com.valrorio.api.base;

import android.os.AsyncTask;

import com.valrorio.api.base.data.StartData;
import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.net.NetTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class StartCommitTask extends AsyncTask {
	
	final UserLogin login;
	
	StartCommitTask(UserLogin userLogin){
		login = userLogin;
	}

	private Object commitStart() {
		if(login.dao==null)
			login.dao = new BaseDao(login.context);
		List<StartData> startList = login.dao.listStarts();
		// A null list means nothing to send. An empty list also ends with null, because mresult is
		// never set and the check below returns.
		if(startList==null)
			return null;
		
		String mresult = null;
		for(StartData startData:startList){
			// The first record starts from an empty string and each later one adds a comma first,
			// so two records become [{...},{...}].
			if(mresult==null){
				mresult = "";
			}else{
				mresult = "" + mresult + ",";
			}
			mresult = "" + mresult + "{\"user_id\":\"" + startData.getUserId() + "\",\"app_id\":\"" + startData.getAppId() + "\",\"model\":\"" + startData.getModel() + "\",\"imei\":\"" + startData.getImei() + "\",\"sdk_version\":\"" + startData.getSdkVersion() + "\",\"nettype\":\"" + startData.getNetType() + "\",\"operate_name\":\"" + startData.getOperateName() + "\",\"ip\":\"" + startData.getIp() + "\",\"lat\":\"" + startData.getLat() + "\",\"lon\":\"" + startData.getLon() + "\",\"create_time\":\"" + startData.getCreateTime() +"\"";
			
			// Key names such as extenion1 and extenion_str1 are sent exactly as spelled here.
			mresult = "" + mresult + ",\"extenion1\":\"" + startData.getExtension1() + "\",\"extenion_str1\":\"" + startData.getExtensionStr1() + "\"";
			mresult = "" + mresult + ",\"extenion2\":\"" + startData.getExtension2() + "\",\"extenion_str2\":\"" + startData.getExtensionStr2() + "\"";
			mresult = "" + mresult + ",\"extenion3\":\"" + startData.getExtension3() + "\",\"extenion_str3\":\"" + startData.getExtensionStr3() + "\"";
			mresult = "" + mresult + ",\"extenion4\":\"" + startData.getExtension4() + "\",\"extenion_str4\":\"" + startData.getExtensionStr4() + "\"";
			mresult = "" + mresult + "}";
		}
		
		if(mresult!=null){
			mresult = "" + "[" + mresult + "]";
		}else{
			return null;
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		NameValuePair startParameter = new BasicNameValuePair("start", mresult);
		parameters.add(startParameter);
		
		String startState = NetTool.getStringByPOST(login.context, "clientUser/asyncCommitStart",parameters, false);
		// Any reply other than the exact text success leaves every record unmarked.
		if("success".equals(startState)){
			// Only the records in the list that was sent are marked, so rows added while the post
			// ran are untouched.
			for(StartData startData:startList){
				login.dao.updateStart(startData.getId());
			}
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return commitStart();
	}
}
