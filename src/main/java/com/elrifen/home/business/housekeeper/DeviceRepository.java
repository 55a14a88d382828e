/*
 * The contract for the store that holds devices and answers lookups by type, ID or identity, apart
 * from service tasks and syncing. DelegatingDeviceManager forwards all of its store calls here, so
 * each implementation decides where the data comes from and when isReady turns true.
 */
package com.elrifen.home.business.housekeeper;

import app.startup.RefreshDevicesCallback;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.ObvaRia;

import java.util.List;

public interface DeviceRepository {
	boolean isReady();
	
	void load();
	
	/**
	 * The return type is a raw List, so its elements are unchecked. DelegatingDeviceManager
	 * narrows it to List<Gateway> through an unchecked conversion, which means a wrong element
	 * type fails only where that element is read.
	 */
	List getGateways(DeviceType type, String deviceID);
	
	void clean();
	
	Gateway getGateway(String uuid);
	
	void reload();
	
	boolean updateGateway(DeviceType type, String deviceID, Gateway toBeUpdate);
	
	String getDeviceKey(String deviceID);
	
	void removeDeviceById(String identity);
	
	List getLocks();
	
	void addLock(ObvaRia toBeAdded);
	
	ObvaRia getLock(String deviceID);
	
	void refreshDevice(DeviceType type, String deviceId);
	
	void setCallback(RefreshDevicesCallback call);
	
	<DEVICE extends AbstractDevice<?>> DEVICE findDevice(DeviceType type, String deviceID);
	
	List getAllDevices();
	
	<DEVICE extends AbstractDevice<?>> DEVICE findDeviceById(String identity);
	
	DeviceListBean getDeviceList();
	
	<DEVICE extends AbstractDevice<?>> List<DEVICE> getDevicesByType(DeviceType type);
}
