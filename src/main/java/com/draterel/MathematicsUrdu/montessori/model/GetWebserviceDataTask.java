/*
 * Fetches a JSON array from the URL passed as the first execute argument and returns the
 * image_chsol_pic_link value of each element, in array order. doInBackground queues a Volley
 * request on a new queue and blocks on a latch until the response or error callback counts it
 * down. It then stops the queue and returns the collected list.
 */
package com.draterel.MathematicsUrdu.montessori.model;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWebserviceDataTask extends AsyncTask<String, Void, ArrayList<String>> {

    Context context;

    public GetWebserviceDataTask(Context context) {
        this.context = context;

    }

    @Override
    protected ArrayList<String> doInBackground(String... strings) {
        final ArrayList<String> returnValue = new ArrayList<>();
        // Counted down once, by whichever of the success or error listeners runs, which releases
        // the waiting background thread.
        final CountDownLatch answered = new CountDownLatch(1);
        JsonArrayRequest req = new JsonArrayRequest(strings[0],
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                Log.i("JsonObject", object.toString());
                                String sol_id = object.getString("id");
                                String book_id = object.getString("book_sol");
                                String chsolpic = object.getString("image_chsol_pic_link");
                                String chsolname = object.getString("solchapter_name");
                                Log.i("JsonResponse", "\n" + sol_id + "\b" + book_id + "\b\b" + chsolpic + "\b" + chsolname);
                                returnValue.add(chsolpic);
                                Log.i("retrunvalue", "insert");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        answered.countDown();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error nothing is added, so the task returns an empty list.
                answered.countDown();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        // add only queues the request, so the task waits for the response or the error before
        // returning the list, then stops the queue's threads.
        requestQueue.add(req);
        try {
            answered.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        requestQueue.stop();
        Log.i("retrunvalue", returnValue.size() + "");
        return returnValue;

    }
}
