package com.velletia.nyimbozainjili

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.velletia.nyimbozainjili.databinding.FragmentFirst2Binding

class First2Fragment : Fragment() {

    /**
     * Set to null in onDestroyView so the fragment doesn't hold the view hierarchy after it is
     * gone.
     */
    private var _binding: FragmentFirst2Binding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentFirst2Binding.inflate(inflater, container, false)
        // Hidden until the delayed step below reveals it.
        _binding?.okayButton?.visibility = View.INVISIBLE
        return binding.root
    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After 1500 ms, swaps the waiting state for the finished one: shows the okay button,
        // hides the progress bar and updates both texts. Skipped once onDestroyView has run.
        view.postDelayed(
            {
                if (_binding == null) return@postDelayed
                view.rootView.findViewById<Button>(R.id.okayButton).visibility = View.VISIBLE
                view.rootView.findViewById<ProgressBar>(R.id.progressBar2).visibility = View.INVISIBLE
                binding.removingAdsTitle.text = "Ads Successfully Removed"
                binding.pleaseWaitMessage.text = "Completed"
            }, 1500
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
