/*
 * Copies a bundled city database out of the app assets onto disk, then reads its city table. The
 * file and query work runs on background threads, and every result comes back through callback on
 * the main thread. The constructor starts the copy at once, and getDatabase receives the opened
 * database, which is what queryCity expects. queryCity then hands back the cities through
 * getCityList. The handler bound to the main looper is the single route back to the caller for
 * both steps.
 */
package com.gardevel.beichoo_android.citydb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.down.CityBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 复制数据库文件并转换成数据库，进行查询
 */
public class CityDbLoader {
    private CityDbCallback callback;
    private Handler handler;
    private String dbPath;
    /**
     * Field initializers run before the constructor body, so the context is ready before create()
     * starts its thread; the application instance must already exist when a loader is built.
     */
    private Context context=MyApplication.getInstance().getApplicationContext();
    private String dbName="city.db";

    public CityDbLoader(String path,CityDbCallback callback){
        this.callback=callback;
        dbPath=path+"/"+dbName;
        // The handler has to exist before create() runs, because the copy thread posts to it.
        handler=new Handler(Looper.getMainLooper());
        create();
    }

    /**
     * 复制数据库文件
     * */
    public void create(){
        final File file=new File(dbPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any existing file at dbPath is used as it is, whatever its content; only a
                // missing file triggers a copy.
                if(!file.exists()){
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        InputStream input = context.getAssets().open(dbName);
                        int len=0;
                        // Copies in 1024-byte chunks; read returns -1 at the end of the asset, and
                        // only len bytes of the last, possibly partial, chunk are written.
                        byte[] buffer=new byte[1024];
                        while((len=input.read(buffer))!=-1){
                            fos.write(buffer,0, len);
                        }
                        input.close();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy leaves no file, so the next run copies again; no database
                        // is handed on, since opening would create an empty one in its place.
                        file.delete();
                        return;
                    }
                }
                //文件存在，转换成sqllite 数据库文件
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted once the file is there; openOrCreateDatabase runs here on the
                        // main thread.
                        callback.getDatabase(SQLiteDatabase.openOrCreateDatabase(dbPath,null));
                    }
                });

            }
        }).start();
    }

    /**
     * 数据库查询
     * */
    public void queryCity(SQLiteDatabase db){
        final List<CityBean> cities=new ArrayList<>();
        final SQLiteDatabase database=db;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // All-null arguments select every column of every row of T_City, in the order
                    // the database returns them.
                    Cursor cursor = database.query("T_City", null, null, null, null, null, null);
                    while (cursor.moveToNext()){
                        // Columns are looked up by name, so their order in the table does not
                        // matter; each row becomes one CityBean.
                        String cityName = cursor.getString(cursor.getColumnIndex("CityName"));
                        String ProID = cursor.getString(cursor.getColumnIndex("ProID"));
                        String CitySort = cursor.getString(cursor.getColumnIndex("CitySort"));
                        String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
                        CityBean city=new CityBean(cityName,ProID,CitySort,pinyin);
                        cities.add(city);
                    }
                    cursor.close();
                    // The list is posted only after the cursor is closed; an exception anywhere
                    // above skips the post, so getCityList is then never called.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.getCityList(cities);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Both methods run on the main thread, since each is invoked only from a Runnable posted to
     * the main-looper handler.
     */
    public interface CityDbCallback{
        void getDatabase(SQLiteDatabase database);
        void getCityList(List<CityBean> cities);
    }

}
