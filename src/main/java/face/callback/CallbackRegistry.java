/*
 * Keeps string keys and four-string Entry2 records in two parallel lists, paired by index, and
 * looks records up by key. register appends to both lists together and clears the cached key array
 * so getKeyArray rebuilds it on its next call.
 */
package face.callback;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry{
    public List keys=new ArrayList();
    public List callbacks=new ArrayList();
    public String[] keyArray;

    /**
     * An empty or null key or a null callback is ignored silently; duplicate keys are kept, and
     * getCallback returns the earliest one registered.
     */
    public void register(String key, Entry2 callback){
        if(!TextUtils.isEmpty(key)&&callback!=null){
            keys.add(key);
            callbacks.add(callback);
            keyArray=null;
        }
    }

    public String[] getKeyArray(){
        if(keyArray==null){
            Object[] objectArray=keys.toArray(new String[keys.size()]);
            keyArray=(String[]) objectArray;
        }
        return keyArray;
    }

    // Falls back to the first registered entry when no key matches
    public Entry2 getCallback(String key){
        for(int i=0;i<keys.size();i++){
            if(((String) keys.get(i)).equals(key)){
                return (Entry2) callbacks.get(i);
            }
        }
        // With nothing registered, get(0) throws IndexOutOfBoundsException instead of returning
        // null.
        return (Entry2) callbacks.get(0);
    }


    public static class Entry2{
        public String first;
        public String second;
        public String third;
        public String fourth;

        public Entry2(String first, String second, String third, String fourth){
            this.first=first;
            this.second=second;
            this.third=third;
            this.fourth=fourth;
        }
    }

}
