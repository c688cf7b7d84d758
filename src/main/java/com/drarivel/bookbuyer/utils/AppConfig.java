/*
 * Persists string settings in a Properties file inside an app-private directory, and reads fixed
 * settings from the raw config resource. Every read loads the whole file, and every write reads
 * it, changes it in memory and rewrites it in full, so nothing is cached between calls. A single
 * shared instance keeps the Context from its first creation.
 */
package com.drarivel.bookbuyer.utils;

import android.content.Context;

import com.drarivel.bookbuyer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
	
	private Context mContext;
	private static AppConfig appConfig;
	
	public static final String CONF_COOKIE = "cookie";
	
	private static final String APP_CONFIG = "appconfig";

	public AppConfig() {
		
	}
	
	/**
	 * 获得配置文件对象
	 */
	public static AppConfig getAppConfig(Context context){
		// The context of the first call is kept; contexts passed on later calls are ignored.
		if(appConfig == null){
			appConfig = new AppConfig();
			appConfig.mContext = context;
		}
		return appConfig;
	}
	
	public String getCookie(){
		return get(CONF_COOKIE);
	}
	
	
	/**
	 * 设置属性值
	 */
	public void set(Properties ps){
		Properties prop = get();
		prop.putAll(ps);
		setProps(prop);
	}
	
	/**
	 * 获得属性值
	 */
	public String get(String key){
		Properties props = get();
		// Returns null when the key is absent from the file.
		return (props!=null)?props.getProperty(key):null;
	}
	
	/**
	 * 设置属性值
	 */
	public void set(String key, String value){
		Properties prop = get();
		prop.setProperty(key, value);
		setProps(prop);
	}
	
	private void setProps(Properties p){
		FileOutputStream fos = null;
		try {
			//把config建在应用程序的data文件夹下 的 APP_CONFIG
			File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
			File conf = new File(dirConf, APP_CONFIG);
			// FileOutputStream truncates the file, which is why callers pass the full merged set
			// and not just the change.
			fos = new FileOutputStream(conf);
			
			p.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A missing or unreadable file yields an empty Properties because every exception is
	 * swallowed, so the first write starts from an empty set.
	 */
	public Properties get(){
		FileInputStream fis = null;
		Properties props = new Properties();
		try{
			//读取应用程序data文件夹下 APP_CONFIG 目录中的config文件
			File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator + APP_CONFIG);
			
			props.load(fis);
		}catch(Exception e){
		}finally{
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}
	
	
	/**
	 * 根据key读取Raw-config属性值
	 */
	public String getConfigProperty(String key){
		InputStream fis = null;
		Properties props = new Properties();
		try{
			// The raw resource is reread on every call; a key missing from it returns null.
			fis = mContext.getResources().openRawResource(R.raw.config);
			props.load(fis);
		}catch(Exception e){
		}finally{
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props.getProperty(key);
	}
	
	
	/**
	 * Removes any number of keys in a single rewrite; keys that are absent are ignored.
	 */
	public void remove(String...key){
		Properties prop = get();
		for(String k : key)
			prop.remove(k);
		setProps(prop);
	}
}
