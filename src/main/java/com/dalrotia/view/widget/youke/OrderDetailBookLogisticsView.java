/*
 * Lists the book names for one shipment state of an order, with a total count, and shows at most
 * six rows until the user taps the look-at-all text. setData and setHasBeenList set the heading
 * and turn the order's string arrays into OrderDetailBookBean rows through setBookData. They then
 * hand the list to getListSize, which trims it, fills the adapter, writes the total and returns
 * the untrimmed count. The look-at-all click shows the full list saved by the last call that had
 * more than six books.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.adapters.youke.OrderDetailBookAdapter;
import com.dalrotia.beans.youke.OrderDetailBean;
import com.dalrotia.beans.youke.OrderDetailBookBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;

import java.util.ArrayList;

public class OrderDetailBookLogisticsView extends RelativeLayout implements View.OnClickListener {
	private TextView tvRelevantBooksNum, tvLookAtAll, tvRelevantBooks;
	private RecyclerView                     recyclerView;
	private OrderDetailBookAdapter           orderDetailBookAdapter;
	/**
	 * Copy of the untrimmed list from the last call with more than six books; it is shown whole
	 * when the look-at-all text is tapped.
	 */
	private ArrayList<OrderDetailBookBean>   allList;

	public OrderDetailBookLogisticsView(Context context) {
		super(context);
		initView();
	}

	public OrderDetailBookLogisticsView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public OrderDetailBookLogisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_book_logistics, this);
		tvRelevantBooksNum = (TextView) view.findViewById(R.id.tv_relevant_books_num);
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		tvLookAtAll = (TextView) view.findViewById(R.id.tv_look_at_all);
		tvRelevantBooks = (TextView) view.findViewById(R.id.tv_relevant_books);
		orderDetailBookAdapter = new OrderDetailBookAdapter(getContext());
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(orderDetailBookAdapter);
		tvLookAtAll.setOnClickListener(this);
	}

	/**
	 * 设置相关图书信息
	 *
	 * @param orderDetailBean 数据
	 * @param click           当前点击类型 2 代表的是待发货 3 代表已经发货
	 */
	public int setData(OrderDetailBean orderDetailBean, int click) {
		String[]                                  allOrder       = null;
		ArrayList<OrderDetailBookBean>            bookList       = new ArrayList<>();
		// Case 2 reads the unmailed books, case 3 joins the books of every shipment in order, and
		// any other value reads all mailed books.
		switch (click) {
			case 2:
				tvRelevantBooks.setText(getContext().getString(R.string.shipments_order));
				allOrder = orderDetailBean.getUn_mail_book();
				bookList = setBookData(bookList, allOrder);
				return getListSize(bookList);

			case 3:
				tvRelevantBooks.setText(getContext().getString(R.string.has_been_shipped_order));
				if (!ListUtils.isEmpty(orderDetailBean.getMail_data()) && orderDetailBean.getMail_data().size() > 0) {
					for (int i = 0; i < orderDetailBean.getMail_data().size(); i++) {
						// Null shipment entries are skipped, and each other shipment's books are
						// appended to the same list, so the count covers all shipments together.
						if (orderDetailBean.getMail_data().get(i) != null) {
							String[] allOrderS = orderDetailBean.getMail_data().get(i).getMail_book();
							bookList = setBookData(bookList, allOrderS);
						}

					}
				}
				return getListSize(bookList);

			default:
				allOrder = orderDetailBean.getAll_mail_book();
				bookList = setBookData(bookList, allOrder);
				return getListSize(bookList);
		}
	}

	private int getListSize(ArrayList<OrderDetailBookBean> bookList) {
		int listSize;
		listSize = bookList.size();
		// With more than six rows, the full list is copied before trimming. For 9 books the loop
		// removes indexes 8, 7 and 6, leaving 6 rows, while the label and the return value still
		// say 9. Removing from the end keeps the earlier indexes stable.
		if (bookList.size() > 6) {
			tvLookAtAll.setVisibility(VISIBLE);
			allList = (ArrayList<OrderDetailBookBean>) bookList.clone();
			for (int i = listSize - 1; i > 5; i--) {
				bookList.remove(i);
			}

		} else {
			tvLookAtAll.setVisibility(GONE);
		}
		orderDetailBookAdapter.setList(bookList);
		// The label is the total string, then the count, then the counting-word string, built from
		// the size before trimming.
		tvRelevantBooksNum.setText(getContext().getString(R.string.total) + listSize + getContext().getString(R.string
				.ben));
		return listSize;
	}


	/**
	 * 设置相关图书信息
	 *
	 * @param mainData 数据
	 */
	public int setHasBeenList(OrderDetailBean.MainData mainData) {
		String[]                       allOrder = null;
		ArrayList<OrderDetailBookBean> bookList = new ArrayList<>();
		tvRelevantBooks.setText(getContext().getString(R.string.has_been_shipped_order));
		allOrder = mainData.getMail_book();
		bookList = setBookData(bookList, allOrder);
		return getListSize(bookList);
	}

	private ArrayList<OrderDetailBookBean> setBookData(ArrayList<OrderDetailBookBean> bookList, String[] allOrder) {
		// A null or empty array adds nothing. The same list object is returned, which lets callers
		// append several arrays in turn.
		if (allOrder != null && allOrder.length > 0) {
			for (int i = 0; i < allOrder.length; i++) {
				OrderDetailBookBean orderDetailBookBean = new OrderDetailBookBean();
				orderDetailBookBean.setBookName(allOrder[i]);
				bookList.add(orderDetailBookBean);
			}
		}
		return bookList;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_look_at_all) {
			// The button hides itself once the full list is shown, since there is nothing more to
			// reveal.
			tvLookAtAll.setVisibility(GONE);
			orderDetailBookAdapter.setList(allList);
		}
	}
}
