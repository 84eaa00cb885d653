/*
 * Runs one poll for a payment order on the manager's executor: it posts the order, user, product
 * id and device identifiers to a notify endpoint and, from the reply, either drops the task or
 * reschedules it. Rescheduling sets runTime and re-adds the task to OrderManager, whose loop
 * starts it again only once runTime has passed; dropping goes through OrderManager.remove, which
 * also deletes the stored entry. Two counters bound retries: count steps through timeFlags for
 * non-200 HTTP replies, and serCount counts waits requested by the server.
 */
package com.dortatra.west.pay.order;

import com.dortatra.west.WestApp;
import com.dortatra.west.common.Constants;
import com.dortatra.west.inter.IResult;
import com.dortatra.west.utils.HttpRequest;
import com.ixnoza.game.common.utils.CommUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTask implements Runnable{

    public String uid;
    public int pid;
    /**
     * Back-off delays in milliseconds for non-200 replies, indexed by count: 5 s, 1, 10, 30, 120,
     * 360 and 720 minutes.
     */
    public int[] timeFlags = {5000,60 * 1000, 10 * 60 * 1000, 30 * 60 * 1000, 120 * 60 * 1000, 360 * 60 * 1000,720 * 60 * 1000}; 
    /**
     * Earliest wall-clock time of the next run; 0 after construction, so a new task is ready
     * immediately.
     */
    public long runTime;
    public boolean isRunning;
    public int state;
    public String order;
    public long time;
    public IResult callback;
    private long createTime;
    public int count;
    public int serCount;
    public OrderTask(String uid, int pid , String order,IResult callback){
        this.uid = uid;
        this.pid = pid;
        this.order = order;
        this.callback = callback;
        createTime = System.currentTimeMillis();
    }
    
	@Override
	public void run() {
	    HashMap<String, String> paramMap=new HashMap<String, String>();
	    paramMap.put("gid", "9");
        paramMap.put("v", Constants.Game_INNER_VERSION);
        paramMap.put("mr", Constants.MasterRefCode);
        paramMap.put("r", Constants.MinorRefCode);
        paramMap.put("sim", CommUtils.getSimId(WestApp.hallActivity));
        paramMap.put("did",CommUtils.getDeviceId(WestApp.hallActivity));
        paramMap.put("uid", uid);
        paramMap.put("pid", pid+"");
        paramMap.put("order", order);
        
		try {
			String checkUrl = "https://www.pay-vendor.example/index.php/api/polling/notify";
			HashMap<String,Object> result = HttpRequest.requestLPost(WestApp.getApplication(), checkUrl, paramMap);
			time = System.currentTimeMillis();
			// If the result has no "code", unboxing throws NullPointerException, which the
			// JSONException handler does not catch; the finally block still clears isRunning.
			int code =(Integer)result.get("code");
			if(code == 200){
			    String json = result.get("result")+"";
			    JSONObject obj = new JSONObject(json);
		        // errCode other than 0 drops the task. Flag 12 passes the whole HTTP result map to
		        // the callback and drops the task, flag 11 reschedules it, and 13, 14 and 0 drop
		        // it; any other flag leaves it queued with runTime unchanged, so it runs again on
		        // a later pass.
		        if(obj.getInt("errCode") == 0){
		            if(obj.getInt("flag") == 12){
                        state = 12;
                        if(callback != null){
                            callback.onResult(result);
                        }
                        OrderManager.getInstance().remove(this);
                    } else if(obj.getInt("flag") == 11){
                    	state = 11;
                    	runTime = obj.getLong("timeout");
                        if(runTime == 0 ){
                        	OrderManager.getInstance().remove(this);
                        } else {
                        	// The timeout is added to the current time in milliseconds: timeout
                        	// 30000 at time T gives runTime T+30000, and the loop restarts the
                        	// task on its first 5-second pass after that.
                        	runTime = System.currentTimeMillis() + obj.getLong("timeout");
                            execute();
                            serCount ++;
                        }
                    } else if(obj.getInt("flag") == 13){
                        state = 13;
                        OrderManager.getInstance().remove(this);
                    } else if(obj.getInt("flag") == 14){
                        state = 14;
                        OrderManager.getInstance().remove(this);
                    } else if(obj.getInt("flag") == 0){
                    	state = 0;
                        OrderManager.getInstance().remove(this);
                    }
		        }else{
		        	OrderManager.getInstance().remove(this);
		        }
			}else{
				requestByClient();
			}
		} catch (JSONException e) {
		    // Malformed JSON or a missing field re-adds the task without changing runTime, so it
		    // is retried on the following pass.
		    execute();
			e.printStackTrace();
		} finally {
		    isRunning = false;
		    // Runs after every outcome: the 61st server-requested wait drops the task even though
		    // it has just been rescheduled.
		    if(serCount > 10 * 6){
	            OrderManager.getInstance().remove(this);
		    }
		}
	}
	
	
	  /**
	   * Example: the first non-200 reply uses timeFlags[0], so the next run is 5 s later and count
	   * becomes 1; once count reaches 6 (length - 1), the next non-200 reply drops the task.
	   */
	  private void requestByClient(){
	        if(count < timeFlags.length - 1){
	        	runTime = System.currentTimeMillis() + timeFlags[count];
	            execute();
	            count++;
	        } else {
	            OrderManager.getInstance().remove(this);
	        }
	  }
	  
	  /**
	   * add() ignores a task that is still queued, so for this task the call mostly just wakes the
	   * loop.
	   */
	  private void execute(){
	      OrderManager.getInstance().add(this);
	  }
	
}
