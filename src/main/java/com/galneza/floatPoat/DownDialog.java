/*
 * Dialog with OK and cancel buttons over the layout in layoutId. OK starts an ApkInstaller
 * download only when ApiConstants.canDownload is true and ApiConstants.isInstalled is false;
 * otherwise it shows an already-installed toast. Cancel dismisses the dialog and restores
 * Sjyx.icon.
 */
package com.galneza.floatPoat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.utils.ApkInstaller;

public class DownDialog extends Dialog implements android.view.View.OnClickListener{  
    private Button okButton;  
    private Button cancelButton;  
    /**
     * onCreate uses layoutId as the content view, and both handlers use context for resource
     * lookups; both are set by the constructor.
     */
    private int layoutId;  
    private Context context;  
      
    public DownDialog(Context context, int theme, int layoutId) {  
        super(context, theme);  
        this.context = context;  
        this.layoutId = layoutId;  
    } 
      
    public void onClick(View v) {  
        //点击确定按钮事件  
        if(v.getId()==ApiConstants.getResourceId(context,"icon_download_button_ok","id")){
			// For example, canDownload true with isInstalled false starts a download; every other
			// combination shows the toast.
			if(ApiConstants.canDownload && !ApiConstants.isInstalled){
				new ApkInstaller(context).download();
			}else{
				Toast.makeText(context, "已经安装!", Toast.LENGTH_SHORT).show();
			}
        }else if (v.getId()==ApiConstants.getResourceId(context,"icon_download_button_cancel","id")) {
        	this.dismiss();
        	Sjyx.isShow = true;
        	Sjyx.icon.setVisibility(View.VISIBLE);
		}
    }  
  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        //加载布局  
        setContentView(layoutId);  
        okButton=(Button)findViewById(ApiConstants.getResourceId(context,"icon_download_button_ok","id"));  
        cancelButton=(Button)findViewById(ApiConstants.getResourceId(context,"icon_download_button_cancel","id"));  
        //添加监听器  
        okButton.setOnClickListener(this);  
        cancelButton.setOnClickListener(this);   
    }  
}
